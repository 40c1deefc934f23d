/*
 * View contract for device options: loading, empty, saved and error states, plus display of a
 * name, tip, value, time and duration.
 */
package ability;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface DeviceOptionsView extends IBaseView {
    void hideOptionsLoading();
    void showOptionState(String isAroundStr, boolean isMute);
    /**
     * hour and minute come before active, and all three are ints.
     */
    void showOptionTime(int hour, int minute, int active);
    void showOptionName(String indoorName);
    void showOptionTip(String tip);
    void showOptionError(String error);
    void showOptionEmpty();
    void showOptionLoading();
    /**
     * The order is hour, minute, then second, all ints.
     */
    void showOptionDuration(int hour, int minute, int second);
    void showOptionSaved();
    void resetOptions();
    void showOptionValue(String value);
    void clearOptions();
}
