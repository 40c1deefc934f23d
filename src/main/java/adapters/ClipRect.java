package adapters;

import android.content.Context;

import com.mm.android.mobilecommon.entity.doorbell.AboutDSInfo;

import app.devicesetup2.DsDeviceListPresenter;
import device.adapter.AboutDsAdapter;

/** The door station link rows (device.adapter.AboutDsAdapter) over the module's own AboutDSInfo. */
public class ClipRect extends AboutDsAdapter<AboutDSInfo> {

    public ClipRect(Context context, int layoutResId, DsDeviceListPresenter listener) {
        super(context, layoutResId, listener);
    }
}
