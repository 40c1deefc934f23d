package com.mm.android.care.common.mvp;

import android.content.Context;

/**
 * View side of the MVP screens, implemented by the base activities, fragments and dialogs.
 */
public interface IBaseView {

    void showProgressDialog();

    void showProgressDialog(String text, boolean isCancelable);

    void showProgressDialog(int rseId, boolean isCancelable);

    void hideProgressDialog(boolean isCancelable);

    /** The base activity has no own form of this: there it closes the dialog as cancelling does. */
    default void hideProgressDialog() {
        cancelProgressDialog();
    }

    void cancelProgressDialog();

    void showToastInfo(String content);

    void showToastInfo(String content, int time);

    void showToastInfo(int rseId);

    void showToastInfo(int rseId, int time);

    Context getContextInfo();

    boolean isViewActive();

    void showSoftKeyBoard();

    void hideSoftKeyBoard();
}
