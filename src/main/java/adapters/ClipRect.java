package adapters;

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
 * The door stations that a doorbell can be linked to, each with a check that a tap flips (the
 * doorbell settings' link page; device.adapter.AboutDsAdapter is the add flow's twin). The
 * listener, when given, is asked to show the list again after a tap.
 */
public class ClipRect extends DHBaseAdapter<AboutDSInfo> {

    private final DsDeviceListPresenter listener;

    public ClipRect(Context context, int layoutResId, DsDeviceListPresenter listener) {
        super(context, layoutResId);
        this.listener = listener;
    }

    @Override
    public void convert(DHBaseViewHolder holder, final AboutDSInfo item, int pos, ViewGroup parent) {
        TextView name = (TextView) holder.findViewById(IdRes2.dsName);
        ImageView check = (ImageView) holder.findViewById(IdRes2.dsCheck);
        name.setText(item.getName());
        check.setSelected(item.isChecked());
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (AboutDSInfo info : getData()) {
                    if (info.getSn().equalsIgnoreCase(item.getSn())) {
                        info.setChecked(!info.isChecked());
                    }
                }
                notifyDataSetChanged();
                if (listener != null) {
                    listener.showDeviceList();
                }
            }
        });
    }
}
