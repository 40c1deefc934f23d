/*
 * Base activity for MVP screens, acting as the view for the presenter a subclass stores in
 * mPresenter. onCreate runs a fixed chain of subclass hooks and creates the presenter after the
 * views. The activity forwards onResume and onDestroy to that presenter. It also shows progress
 * dialogs and custom-layout toasts and shows or hides the soft keyboard. isDestoryView is cleared
 * in onCreate and set in onDestroy; it is what isViewActive reports, and it stops progress dialogs
 * from appearing after teardown.
 */
package com.mm.android.care.common.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.mm.android.care.common.R;
import com.mm.android.care.common.base.BaseActivity;

/**
 * 摘 要:
 * Activity基类
 */
public abstract class BaseMvpActivity<T extends IBasePresenter> extends BaseActivity implements IBaseView {
    /**
     * Static, so one timestamp is shared by every instance and the 500 ms window spans screens.
     */
    private static long mLastClickTime;
    private Toast mToast;
    protected T mPresenter;
    protected boolean isDestoryView;

    public BaseMvpActivity() {
    }

    /**
     * Records the current time on every call and returns true when less than 500 ms passed since
     * the previous call. Example: calls at 1000 and 1300 ms give 300 < 500, so true; a third call
     * at 2000 gives 700, so false. The very first call compares with 0 and returns false.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime;
        mLastClickTime = time;
        return timeD < 500L;
    }

    @Override
    public void showProgressDialog(String text, boolean isCancelable) {
        // After onDestroy no progress dialog is shown, so a late presenter callback does nothing
        // here.
        if(isDestoryView){
            return;
        }
        showProgressDialogFragment(BaseMvpActivity.this, text);
    }

    @Override
    public void showProgressDialog(int rseId, boolean isCancelable) {
        showProgressDialog(getString(rseId), isCancelable);
    }

    @Override
    public void hideProgressDialog(boolean isCancelable) {

    }

    @Override
    public void showToastInfo(final String content) {
        // Posted to the UI thread so presenters may call this from background threads. Each call
        // builds a new Toast, and the field keeps only the latest one.
        this.runOnUiThread(new Runnable() {
            public void run() {
                BaseMvpActivity.this.mToast = Toast.makeText(BaseMvpActivity.this, content, 0);
                // Uses the shared dmss_toast_layout view instead of the default toast text, with
                // the message set on its toast_text view.
                View view = BaseMvpActivity.this.getLayoutInflater().inflate(R.layout.dmss_toast_layout, null);
                TextView tv = (TextView) view.findViewById(R.id.toast_text);
                tv.setText(content);
                BaseMvpActivity.this.mToast.setView(view);
                BaseMvpActivity.this.mToast.setGravity(17, 0, 0);
                BaseMvpActivity.this.mToast.show();
            }
        });
    }

    @Override
    public void showToastInfo(String content, final int time) {

        final String fcontent = content;
        this.runOnUiThread(new Runnable() {
            public void run() {
                BaseMvpActivity.this.mToast = Toast.makeText(BaseMvpActivity.this, fcontent, time);
                View view = BaseMvpActivity.this.getLayoutInflater().inflate(R.layout.dmss_toast_layout, null);
                TextView tv = (TextView) view.findViewById(R.id.toast_text);
                tv.setText(fcontent);
                BaseMvpActivity.this.mToast.setView(view);
                BaseMvpActivity.this.mToast.setGravity(17, 0, 0);
                BaseMvpActivity.this.mToast.show();
            }
        });
    }

    @Override
    public void showToastInfo(int rseId) {
        showToastInfo(getString(rseId));
    }

    @Override
    public void showToastInfo(int rseId, int time) {
        showToastInfo(getString(rseId), time);
    }

    @Override
    public Context getContextInfo() {
        return this;
    }

    public boolean isViewActive() {
        return !isDestoryView;
    }

    /**
     * Order matters: views are set up and events bound before initPresenter, so initView and
     * bindEvent must not use mPresenter. initData and initialize run with the presenter in place.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.isDestoryView = false;
        this.initLayout();
        this.initView();
        this.bindEvent();
        this.initPresenter();
        this.initData();
        this.initialize();
    }

    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the activity leaves the foreground, so it does not stay open
        // over the next screen.
        this.hideSoftKeyBoard();
    }

    @Override
    protected void initImmersionBar(@ColorRes int statueColor, boolean statuBarFlag, boolean statuBarFont) {
        super.initImmersionBar(R.color.HDUIColorN1Picker, statuBarFlag, statuBarFont);
    }

    protected void onResume() {
        super.onResume();
        // mPresenter stays null if the subclass never assigns one; the presenter then gets no
        // lifecycle calls.
        if (this.mPresenter != null) {
            this.mPresenter.onResume();
        }
    }

    public void showSoftKeyBoard() {
        InputMethodManager m = (InputMethodManager) this.getApplicationContext().getSystemService("input_method");
        if (!m.isActive() || this.getCurrentFocus() != null) {
            m.showSoftInput(this.getCurrentFocus(), 2);
        }

    }

    public void hideSoftKeyBoard() {
        InputMethodManager m = (InputMethodManager) this.getSystemService("input_method");
        if (m.isActive() || this.getCurrentFocus() != null) {
            // Uses the content root's window token, so the keyboard is hidden whichever view holds
            // focus.
            m.hideSoftInputFromWindow(this.findViewById(android.R.id.content).getWindowToken(), 0);
        }

    }

    protected abstract void initLayout();

    protected abstract void initView();

    protected void bindEvent() {
    }

    protected abstract void initPresenter();

    protected abstract void initData();

    protected void initialize() {
    }

    protected void onDestroy() {
        this.hideSoftKeyBoard();
        this.hideSoftKeyBoard();
        // Set before the presenter's onDestroy, so any view call it makes sees isViewActive() as
        // false.
        this.isDestoryView = true;
        if (this.mPresenter != null) {
            this.mPresenter.onDestroy();
        }

        super.onDestroy();
    }

    /** @deprecated */
    @Deprecated
    public void showProgressDialog() {
        this.showProgressDialog(R.layout.dmss_common_progressdialog_layout);
    }

    /** @deprecated */
    @Deprecated
    public void cancelProgressDialog() {
        this.dismissProgressDialog();
    }
}
