/*
 * View contract with two callbacks: one hides a dialog and one shows success.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface LoadingView2 extends IBaseView {
    void hideDialog();

    void showSuccess();
}
