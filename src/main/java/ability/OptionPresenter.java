/*
 * Presenter contract with a load step and a selection by index.
 */
package ability;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface OptionPresenter extends IBasePresenter {
    void load();

    void select(int index);
}
