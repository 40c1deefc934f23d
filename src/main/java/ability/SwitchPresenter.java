package ability;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * Presenter contract with a single call that takes a switch's checked state.
 */
public interface SwitchPresenter extends IBasePresenter {
    void setSwitchState(boolean checked);
}
