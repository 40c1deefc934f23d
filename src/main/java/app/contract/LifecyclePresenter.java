/*
 * Declares a presenter that is initialised with a Context, then resumed, paused and stopped.
 */
package app.contract;

import android.content.Context;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface LifecyclePresenter extends IBasePresenter {

    void init(final Context context);
    void resume();
    void pause();
    void stop();
}
