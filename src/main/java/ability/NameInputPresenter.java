package ability;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * Presenter contract with a single call that saves the entered name.
 */
public interface NameInputPresenter extends IBasePresenter {

    void saveName(String name);
}
