/*
 * Presenter contract to start with a Context and to stop.
 */
package app.contract;

import android.content.Context;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface SearchPresenter extends IBasePresenter {
    void stop();

    void onStart(Context context);
}
