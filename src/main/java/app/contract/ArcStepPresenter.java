/*
 * Declares a presenter with a single start call that begins its step.
 */
package app.contract;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface ArcStepPresenter extends IBasePresenter {
    /**
     * 开始进行步骤
     */
    public void start();
}
