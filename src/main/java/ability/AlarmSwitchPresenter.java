/*
 * Presenter contract made of boolean setters, argument-free actions and one handler registration.
 * Every method returns void, so no call hands back a result directly.
 */
package ability;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface AlarmSwitchPresenter extends IBasePresenter {
    void setMotionEnabled(boolean enabled);
    void refreshSettings();
    void queryStatus();
    void setRecordEnabled(boolean enabled);
    void setSoundEnabled(boolean enabled);
    void setVibrationEnabled(boolean enabled);
    void setPushEnabled(boolean enabled);
    void saveSettings();
    void setNightModeEnabled(boolean enabled);
    /**
     * Takes an LCBusinessHandler. It is the only method here whose argument is an object rather
     * than a boolean or nothing.
     */
    void registerHandler(LCBusinessHandler handler);
    void startDetection();
    void setLightEnabled(boolean enabled);
    void stopDetection();
    void resetDefaults();
    void checkPermission();
    void clearCache();
    void requestData();
    void setSwitchState(boolean enabled);
    void applyChanges();
    void openDetails();
}
