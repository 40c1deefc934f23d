/*
 * Renders devices as rows with a single-choice mark. A tap on an allowed row records its position,
 * tells the optional SelectListener and redraws, so only that row shows the mark. Rows with
 * isShared 1 and no config permission, or with isShared 2, are dimmed and ignore taps.
 * getSelectedItem reads back the entity at the stored position.
 */
package device.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.care.common.entity.cloud.DeviceEntity;

import app.resources2.IdRes2;

public class CloudDeviceAdapter extends DHBaseAdapter<DeviceEntity> {

    public CloudDeviceAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    /**
     * -1 stands for no selection, and getSelectedItem returns null for it.
     */
    private int selectedPosition = -1;
    private SelectListener selectListener;

    @Override
    public void convert(DHBaseViewHolder holder, final DeviceEntity item, final int position, ViewGroup parent) {
        View devLayout = holder.findViewById(IdRes2.deviceItemLayout);
        TextView devName = (TextView) holder.findViewById(IdRes2.deviceItemName);
        ImageView imgSelect = (ImageView) holder.findViewById(IdRes2.deviceItemSelect);
        View vLine = holder.findViewById(IdRes2.deviceItemLine);

        devName.setText(item.getDeviceName());
        devLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blocked rows return before anything changes, so neither the position nor the
                // listener is touched; the same test sets the alpha below.
                if(((item.getIsShared() == 1 && !item.isConfigPermission())||item.getIsShared() == 2))
                    return;
                selectedPosition = position;
                if (selectListener != null) {
                    selectListener.onSelect(selectedPosition);
                }
                notifyDataSetChanged();
            }
        });
        // Blocked rows draw at half opacity; for example, isShared 2 gives 0.5f whatever the
        // permission.
        devLayout.setAlpha(((item.getIsShared() == 1 && !item.isConfigPermission())||item.getIsShared() == 2)?0.5f:1.f);

        // Both branches set visibility, so the mark always matches selectedPosition whatever the
        // view showed before.
        if (selectedPosition == position) {
            imgSelect.setVisibility(View.VISIBLE);
        } else {
            imgSelect.setVisibility(View.GONE);
        }

        // The separator line is hidden only on the last row.
        if (position == getCount() - 1) {
            vLine.setVisibility(View.GONE);
        } else {
            vLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns null with no selection, otherwise the item at the stored position in the adapter's
     * data.
     */
    public DeviceEntity getSelectedItem() {
        if (selectedPosition == -1) {
            return null;
        }
        return getItem(selectedPosition);
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public interface SelectListener {
        void onSelect(int position);
    }
}
