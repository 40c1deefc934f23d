/*
 * View contract that shows an error message and hides a loading indicator.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface ErrorView extends IBaseView {

    void showError(String message);

    void hideLoading();
}
