/*
 * View contract for ringtone settings with saved, ready and refresh states and callbacks for name,
 * switch and visibility.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface RingtoneSettingView extends IBaseView {
    void showRingtoneSettingSaved();

    /**
     * Here level is a boolean while defaultLevel is a String.
     */
    void showRingtoneSettingPair(boolean level, String defaultLevel);

    void showRingtoneSettingReady();

    void showRingtoneSettingRefresh();

    void showRingtoneSettingName(String name);

    void showRingtoneSettingSwitch(boolean status);

    void showRingtoneSettingVisible(boolean visible);
}
