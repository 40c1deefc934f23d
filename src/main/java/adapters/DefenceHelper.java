package adapters;

import android.content.Context;

import com.mm.android.devicemodule.devicemanager_base.mvp.presenter.RingSoundPresenter2;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;

import device.adapter.RingtoneAdapter;

/**
 * The ring tone rows (device.adapter.RingtoneAdapter) over the module's own RingsInfo; a tapped
 * ring plays through the doorbell settings' presenter.
 */
public class DefenceHelper extends RingtoneAdapter<RingsInfo> {

    private RingSoundPresenter2 presenter;

    public DefenceHelper(Context context, int layoutResId) {
        super(context, layoutResId, null);
    }

    public void setPresenter(RingSoundPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void play(int index) {
        if (presenter != null) {
            presenter.play(index);
        }
    }
}
