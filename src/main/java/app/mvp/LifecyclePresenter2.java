/*
 * Presenter contract that adds start, stop and release lifecycle calls to IBasePresenter.
 */
package app.mvp;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface LifecyclePresenter2 extends IBasePresenter {

    void start();

    void stop();

    void release();
}
