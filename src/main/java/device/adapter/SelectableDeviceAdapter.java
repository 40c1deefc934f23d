/*
 * A multi-select list of devices keyed by serial. Each row shows its name, plus a mark when its
 * serial matches an entry in selectedDevices. A tap toggles that membership and then redraws. The
 * selection is kept apart from the adapter's data as entity references, and getSelectedDevices
 * hands out the live list.
 */
package device.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.care.common.entity.cloud.DeviceEntity;

import app.resources2.IdRes2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectableDeviceAdapter extends DHBaseAdapter<DeviceEntity> {

    /**
     * Kept in tap order; no two entries share a serial, because a tap adds an item only after
     * finding no match.
     */
    private List<DeviceEntity> selectedDevices = new ArrayList<>();

    public SelectableDeviceAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void convert(final DHBaseViewHolder holder, final DeviceEntity item, final int pos, ViewGroup parent) {
        final RelativeLayout mLayout = (RelativeLayout) holder.findViewById(IdRes2.selectItemLayout);
        TextView mTvDevName = (TextView) holder.findViewById(IdRes2.selectItemName);
        final ImageView checkbox = (ImageView) holder.findViewById(IdRes2.selectItemCheck);
        mTvDevName.setText(item.getDeviceName());
        // The checkbox is marked when any selected entity has this serial, and the loop stops at
        // the first match. With nothing selected, the checkbox is cleared.
        checkbox.setSelected(false);
        if (selectedDevices.size() > 0) {
            for (DeviceEntity deviceEntity : selectedDevices) {
                if (deviceEntity.getSN().equals(item.getSN())) {
                    checkbox.setSelected(true);
                    break;
                } else {
                    checkbox.setSelected(false);
                }
            }
        }
        // Visibility follows the selected flag set just above, so unselected rows hide the mark
        // but keep its space.
        checkbox.setVisibility(checkbox.isSelected() ? View.VISIBLE : View.INVISIBLE);

        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a selected serial removes that entry and stops; otherwise the loop runs
                // out and the item is added. The else branch treats an empty list the same way.
                if (selectedDevices.size() > 0) {
                    Iterator<DeviceEntity> it = selectedDevices.iterator();
                    while (it.hasNext()) {
                        DeviceEntity deviceEntity = it.next();
                        if (deviceEntity.getSN().equals(item.getSN())) {
                            checkbox.setSelected(false);
                            // Removing through the list during iteration works here only because
                            // the method returns at once and never calls next again.
                            selectedDevices.remove(deviceEntity);
                            notifyDataSetChanged();
                            return;
                        }
                    }
                    checkbox.setSelected(true);
                    selectedDevices.add(item);
                    notifyDataSetChanged();
                } else {
                    checkbox.setSelected(true);
                    selectedDevices.add(item);
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Returns the list itself, not a copy, so caller changes alter which rows are marked on the
     * next redraw.
     */
    public List<DeviceEntity> getSelectedDevices() {
        return selectedDevices;
    }
}
