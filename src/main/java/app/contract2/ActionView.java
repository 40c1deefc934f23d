/*
 * View contract with two callbacks, one to confirm an action and one to cancel it.
 */
package app.contract2;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface ActionView extends IBaseView {
    void onConfirm();

    void onCancel();
}
