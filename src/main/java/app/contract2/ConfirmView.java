/*
 * View contract with one no-argument confirmation callback.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface ConfirmView extends IBaseView {
    void onConfirmed();
}
