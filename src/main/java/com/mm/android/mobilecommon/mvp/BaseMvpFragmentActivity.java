/*
 * Base fragment-activity for MVP screens whose onCreate runs subclass hooks and whose onDestroy
 * marks the screen inactive, hides the progress dialog and keyboard, and destroys the presenter.
 * The show methods and the no-argument hide method for the progress dialog check isDestoryView
 * first. String toasts go through the base class toast method, while the overload with a code
 * builds its own centered custom toast on the UI thread.
 */
package com.mm.android.mobilecommon.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.base.BaseFragmentActivity;

/**
 * Base fragment-activity for MVP. Init order is layout, views, presenter, data, with no bindEvent
 * step. Like BaseMvpActivity, onDestroy here calls mPresenter.onDestroy().
 */
public abstract class BaseMvpFragmentActivity<T extends IBasePresenter> extends BaseFragmentActivity implements IBaseView {
    protected T mPresenter;
    /**
     * Written false at the start of onCreate and true at the start of onDestroy; isViewActive
     * returns its negation.
     */
    protected boolean isDestoryView;

    protected abstract void initLayout();

    protected abstract void initPresenter();

    protected abstract void initView();

    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isDestoryView =false;
        initLayout();
        initView();
        // initView runs before initPresenter, so view setup must not depend on mPresenter.
        initPresenter();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Set first in onDestroy, before the presenter is told, so any presenter callback during
        // teardown finds isViewActive false.
        isDestoryView = true;
        hideProgressDialog();
        hideSoftKeyBoard();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }


    @Override
    @Deprecated
    public void cancelProgressDialog() {
        dismissProgressDialog();
    }

    @Override
    public Context getContextInfo() {
        return this;
    }

    @Override
    public void hideProgressDialog() {
        if (isDestoryView)
            return;
        hideProgressDialogFragment();
    }

    @Override
    public void hideSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The content root's token lets this hide the keyboard whatever view currently has focus.
        if (imm.isActive() || getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
        }
    }

    @Override
    public boolean isViewActive() {
        return !isDestoryView;
    }

    @Override
    @Deprecated
    public void showProgressDialog() {
        if (isDestoryView)
            return;
        showProgressDialog(R.layout.common_progressdialog_layout);
    }

    @Override
    public void showSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_FORCED);
        }
    }

    @Override
    public void showToastInfo(int messageInfo) {
        toast(messageInfo);
    }

    @Override
    public void hideProgressDialog(boolean needClear) {

    }

    @Override
    public void showProgressDialog(int progressMessage, boolean isCancelable) {
        // Checked before getString, so nothing is resolved or shown once teardown has begun.
        if (isDestoryView)
            return;
        showProgressDialog(getString(progressMessage), isCancelable);
    }

    @Override
    public void showToastInfo(int messageInfo, int code) {
        // The string is resolved on the caller's thread; only the toast itself is posted to the UI
        // thread.
        showToastInfo(getString(messageInfo), code);
    }

    @Override
    public void showProgressDialog(String progressMessage, boolean isCancelable) {
        if (isDestoryView)
            return;
        showProgressDialogFragment(this, progressMessage);
    }

    @Override
    public void showToastInfo(final String message) {
        toast(message);
    }

    @Override
    public void showToastInfo(final String message, final int code) {
        // Posted with runOnUiThread so background callers are allowed; the toast is held in a
        // local variable, so nothing here keeps it after it is shown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast mToast = Toast.makeText(BaseMvpFragmentActivity.this, message, Toast.LENGTH_SHORT);
                LayoutInflater inflater = getLayoutInflater();
                View toastView = inflater.inflate(R.layout.toast_layout, null);
                TextView messageTV = (TextView) toastView.findViewById(R.id.toast_text);
                messageTV.setText(message);
                mToast.setView(toastView);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
            }
        });
    }
}
