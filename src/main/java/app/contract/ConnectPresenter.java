package app.contract;

import android.content.Context;

import com.mm.android.care.common.mvp.IBasePresenter;

/**
 * Presenter contract receiving the host's resume and pause events together with a Context.
 */
public interface ConnectPresenter extends IBasePresenter {

    void onResume(Context context);
    void onPause(Context context);
}
