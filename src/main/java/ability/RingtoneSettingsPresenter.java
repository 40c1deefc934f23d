/*
 * Presenter contract for ringtone settings: loading, type, list loading, applying and reading a
 * config, the Device, sample playback, name lookup from a RingstoneConfig, and mute.
 */
package ability;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface RingtoneSettingsPresenter extends IBasePresenter {
    void showRingtoneLoading();
    int getRingtoneType();
    void loadRingtoneList();
    void applyRingtoneConfig(RingstoneConfig config);
    RingstoneConfig getConfig();
    Device getDevice();
    void playRingtoneSample();
    String getRingtoneName(RingstoneConfig config);
    void setRingtoneMute(boolean isMute);
}
