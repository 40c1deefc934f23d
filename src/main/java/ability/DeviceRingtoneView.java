/*
 * View contract for a device's ringtone settings: it shows a loaded RingstoneConfig, reports the
 * position of a deleted custom ring, supplies the Device, and has separate failure callbacks for
 * config, load, delete and save.
 */
package ability;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface DeviceRingtoneView extends IBaseView {
    void showRingConfig(RingstoneConfig ringstoneConfig);

    void onRingConfigError();

    void onCustomRingDeleted(int position);

    void onDeleteFailed();

    Device getDevice();

    void onLoadFailed();

    void onSaveFailed();
}
