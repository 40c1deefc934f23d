/*
 * View contract for loading, empty, count, progress and message states. It also holds paired
 * boolean setters for a button and a switch.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface DeviceSettingsView2 extends IBaseView {
    void showLoading();

    void hideLoading();

    void showCount(int count);

    void showEmpty();

    /**
     * The second argument is a separate showProgress flag and is independent of the first boolean.
     */
    void updateVisibility(boolean b, boolean showProgress);

    void setProgress(int value);

    void setButtonState(boolean b, boolean flag);

    void setSwitchState(boolean b, boolean flag);

    void setEnabledView(boolean b);

    void showToast2(String str);

    void showError(String str);

    void dismissDialog();
}
