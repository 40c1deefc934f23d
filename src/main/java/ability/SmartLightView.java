package ability;

import com.mm.android.mobilecommon.entity.LightTimeSectionInfo;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBaseView;

/**
 * View contract for a light settings screen. It also supplies the channel entity, device entity
 * and light mode that the presenter reads.
 */
public interface SmartLightView extends IBaseView {
    /**
     * Each showSwitches variant takes four booleans whose meaning depends on position, so callers
     * and implementations must keep the same order.
     */
    void showSwitchesA(boolean param1, boolean param2, boolean param3, boolean param4);
    void showSwitchesB(boolean param1, boolean param2, boolean param3, boolean param4);
    void showLightMode(boolean param1, boolean param2, boolean param3, int param4);
    void showLightTip(String param1);
    void showSwitchesC(boolean param1, boolean param2, boolean param3, boolean param4);
    ChannelEntity getChannelEntity();
    DeviceEntity getDeviceEntity();
    int getLightMode();
    void showSwitchesD(boolean param1, boolean param2, boolean param3, boolean param4);
    void showSwitchesE(boolean param1, boolean param2, boolean param3, boolean param4);
    Device getDevice();
    void showLightSection(LightTimeSectionInfo param1, String param2);
    void showSwitchesF(boolean param1, boolean param2, boolean param3, boolean param4);
    void showSwitchesG(boolean param1, boolean param2, boolean param3, boolean param4);
    void showSwitchesH(boolean param1, boolean param2, boolean param3, boolean param4);
}
