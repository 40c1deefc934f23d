/*
 * Presenter contract to move back and next, start, and receive create and destroy events with a
 * Context.
 */
package app.contract;

import android.content.Context;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface StepPresenter extends IBasePresenter {
    void back();
    void next();

    void start();

    void onDestroy(Context context);
    void onCreate(Context context);
}
