package ability;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.mvp.IBaseView;

/**
 * Ring-tone screen; besides showing results, the view also supplies the device through getDevice.
 */
public interface DeviceRingtoneView extends IBaseView {
    void showRingtoneConfig(RingstoneConfig ringstoneConfig);

    void showVolume(int volume);

    void onRingtoneSetFailed();

    Device getDevice();

    void onRingtoneSetSuccess();

    void onRingtoneLoadFailed();

    void refreshRingtones();
}
