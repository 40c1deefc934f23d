/*
 * Lists what a presenter may ask of its screen: show, hide or cancel a progress dialog, show a
 * toast by text or by int id with an optional code, show or hide the keyboard, give its context
 * and say whether it is still active.
 */
package com.mm.android.mobilecommon.mvp;

import android.content.Context;

/**
 * View side of the MVP screens, implemented by the base activities, fragments and dialogs.
 */
public interface IBaseView {

    void showProgressDialog();

    void showProgressDialog(String progressMessage, boolean isCancelable);

    void showProgressDialog(int progressMessage, boolean isCancelable);

    void hideProgressDialog();

    void hideProgressDialog(boolean needClear);

    void cancelProgressDialog();

    void showToastInfo(String message);

    void showToastInfo(String message, int code);

    void showToastInfo(int messageInfo);

    void showToastInfo(int messageInfo, int code);

    Context getContextInfo();

    boolean isViewActive();

    void showSoftKeyBoard();

    void hideSoftKeyBoard();
}
