/*
 * Presenter contract with open and close actions plus the host's resume and pause events.
 */
package app.contract;

import android.content.Context;

import com.mm.android.care.common.mvp.IBasePresenter;

public interface HelpPresenter extends IBasePresenter {
    void close();

    void onPause(Context context);
    void open();

    void onResume(Context context);
}
