package ability;

import com.mm.android.mobilecommon.entity.LightTimeSectionInfo;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBaseView;

/**
 * View contract of the detection (defence) settings screen. It also supplies the channel entity,
 * device entity and channel number that the presenter reads.
 */
public interface SmartLightView extends IBaseView {
    /**
     * Each switch update takes four booleans whose meaning depends on position (the row shows,
     * loading failed, loading, the switch is on), so callers and implementations must keep the
     * same order.
     */
    void updateIntelligentDetectSwitch(boolean showModule, boolean loadFailed, boolean loading, boolean isOpen);
    void updateAiCarSwitch(boolean showModule, boolean loadFailed, boolean loading, boolean isOpen);
    void updateSensitivity(boolean showModule, boolean loadFailed, boolean loading, int sensitivity);
    void showLightTip(String message);
    void updateHumanDetectSwitch(boolean showModule, boolean loadFailed, boolean loading, boolean isOpen);
    ChannelEntity getChannelInfo();
    DeviceEntity getDeviceInfo();
    int getChannelNum();
    void updateBallTrackSwitch(boolean showModule, boolean loadFailed, boolean loading, boolean isOpen);
    void updateAnimalDetectSwitch(boolean showModule, boolean loadFailed, boolean loading, boolean isOpen);
    Device getDevice();
    void showLightTimeSection(LightTimeSectionInfo lightTimeSectionInfo, String timeType);
    void updateElectronMultiplierSwitch(boolean showModule, boolean loadFailed, boolean loading, boolean isOpen);
    void updateSmartTrackSwitch(boolean showModule, boolean loadFailed, boolean loading, boolean isOpen);
    void updateAiHumanSwitch(boolean showModule, boolean loadFailed, boolean loading, boolean isOpen);
}
