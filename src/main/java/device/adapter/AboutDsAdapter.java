package device.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.mobilecommon.entity.doorbell.AboutDSInfo;

import app.devicesetup2.DsDeviceListPresenter;

import app.resources2.IdRes2;

/**
 * The door stations that a doorbell can be linked to, each with a check that a tap flips: the add
 * flow's rows (care's AboutDSInfo) and, as adapters.ClipRect, the doorbell settings' (the module's
 * own). The listener, when given, is asked to show the list again after a tap.
 */
public class AboutDsAdapter<T extends AboutDSInfo> extends DHBaseAdapter<T> {

    private DsDeviceListPresenter listener;
    public AboutDsAdapter(Context context, int layoutResId, DsDeviceListPresenter listener) {
        super(context, layoutResId);
        this.listener = listener;
    }

    @Override
    public void convert(DHBaseViewHolder holder, final T item, final int pos, ViewGroup parent) {

        TextView mName = (TextView)holder.findViewById(IdRes2.dsName);
        final ImageView click = (ImageView)holder.findViewById(IdRes2.dsCheck);
        mName.setText(item.getName());
        // The selected state mirrors item.isChecked, so the state lives in the data rather than in
        // the view.
        click.setSelected(item.isChecked());
        click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips every entry whose serial matches ignoring case, not only the tapped one,
                // so duplicates toggle together.
                for (AboutDSInfo info : getData()){
                    if (info.getSn().equalsIgnoreCase(item.getSn())){
                        info.setChecked(!info.isChecked());

                    }
                }
                // The list is redrawn before the presenter is asked to show the device list.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.showDeviceList();
                }
            }
        });
    }
}
