package ability;

import android.os.Bundle;

import com.mm.android.mobilecommon.mvp.IBaseView;

/**
 * Screen that navigates by passing Bundle arguments to setup, next and result pages.
 */
public interface BundleView extends IBaseView {
    void showResult(boolean success, String message);

    void onLoadFailed();

    void startSetupPage(Bundle args);

    void setSwitchChecked(boolean checked);

    void startResultPage(Bundle args);

    void startNextPage(Bundle args);

    void showStatus(String status);

    void showErrorMessage(String message);

    void showLoading(boolean show);
}
