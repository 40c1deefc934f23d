package ability;

import com.mm.android.mobilecommon.mvp.IBaseView;

/**
 * Settings screen callbacks for submit outcome, tips, error messages and refresh.
 */
public interface SettingsView extends IBaseView {
    void onSubmitSuccess();

    void showTip(String tip);

    void onSubmitFailed();

    void showErrorMessage(String message);

    void refresh();
}
