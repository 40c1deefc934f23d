package app.contract;

import com.mm.android.care.common.mvp.IBaseView;

/**
 * View contract with two callbacks: show the confirm state or the cancel state.
 */
public interface ConfirmView extends IBaseView {

    void showConfirm();
    void showCancel();
}
