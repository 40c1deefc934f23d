/*
 * View contract with ringtone status callbacks, showRingtoneConfig and showRingtoneIndex. It also
 * declares getDevice, so this view supplies a Device to its caller as well as showing data.
 */
package app.contract2;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface RingtoneView extends IBaseView {
    void showRingtoneSaved();

    void showRingtoneEmpty();

    void showRingtoneConfig(RingstoneConfig fileConfig);

    void showRingtoneIndex(int deviceChannelIndex);

    Device getDevice();

    void showRingtoneDone();

    void showRingtoneBusy();
}
