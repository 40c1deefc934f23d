package device.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.base.adapter.DHBaseAdapter;
import com.mm.android.mobilecommon.base.adapter.DHBaseViewHolder;
import com.mm.android.care.common.entity.doorbell.AboutDSInfo;

import app.devicesetup2.DsDeviceListPresenter;

import app.resources2.IdRes2;

public class AboutDsAdapter extends DHBaseAdapter<AboutDSInfo> {

    private DsDeviceListPresenter listener;
    public AboutDsAdapter(Context context, int layoutResId, DsDeviceListPresenter listener) {
        super(context, layoutResId);
        this.listener = listener;
    }

    @Override
    public void convert(DHBaseViewHolder holder, final AboutDSInfo item, final int pos, ViewGroup parent) {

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
                listener.showDeviceList();
            }
        });
    }
}
