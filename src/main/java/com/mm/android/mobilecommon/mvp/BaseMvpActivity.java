/*
 * Base activity for the MVP screens: onCreate runs a fixed sequence of subclass hooks, from layout
 * and views through presenter creation to data loading. The lifecycle callbacks pass resume and
 * destroy on to the presenter held in mPresenter. isDestoryView is the shared flag that stops the
 * progress-dialog methods and makes isViewActive report false once onDestroy has begun, which is
 * what presenters check before touching the view. The toast helpers post to the UI thread and
 * inflate a custom centered layout.
 */
package com.mm.android.mobilecommon.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.base.BaseActivity;

public abstract class BaseMvpActivity<T extends IBasePresenter> extends BaseActivity implements IBaseView {
    /**
     * Set false at the start of onCreate and true in onDestroy; read by isViewActive and by the
     * progress dialog methods.
     */
    protected boolean isDestoryView;
    /**
     * Expected to be assigned by the subclass in initPresenter; every use in this class checks it
     * for null first.
     */
    protected T mPresenter;
    private Toast mToast;
    /**
     * Static, so one timestamp is shared by every activity and every caller in the process.
     */
    private static long mLastClickTime;

    protected abstract void initLayout();

    protected abstract void initView();

    protected abstract void initPresenter();

    protected abstract void initData();

    protected void bindEvent() {
    }

    protected void initialize() {
    }

    /**
     * Reports whether less than 500 ms passed since the previous call, and always stores the
     * current time, so a rapid run of calls keeps returning true. Example: calls at 1000 ms and
     * 1300 ms give a gap of 300, so the second returns true; a third at 1900 ms gives 600 and
     * returns false.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - mLastClickTime;
        mLastClickTime = time;
        return timeD < 500;
    }

    protected void initData(@Nullable Bundle savedInstanceState) {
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
        if (isDestoryView) return;
        hideProgressDialogFragment();
    }

    @Override
    public void hideSoftKeyBoard() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The content root's window token is used so the keyboard is hidden whichever view
        // currently owns it.
        if (imm.isActive() || getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
        }
    }

    @Override
    public boolean isViewActive() {
        return !isDestoryView;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset before the hooks run so that presenter calls made during initialization see an
        // active view.
        isDestoryView = false;
        initLayout();
        initView();
        bindEvent();
        // Runs after initView and bindEvent, so those hooks must not use mPresenter; initData,
        // initData(Bundle) and initialize run after it and may use it.
        initPresenter();
        initData();
        initData(savedInstanceState);
        initialize();
    }

    @Override
    protected void onDestroy() {
        hideSoftKeyBoard();
        hideSoftKeyBoard();
        // Set before the presenter is destroyed, so isViewAvailable in the presenter is already
        // false for any callback that arrives during teardown.
        isDestoryView = true;
        if (mPresenter != null) mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyBoard();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // BasePresenter uses this hook to create its subscription container if none exists yet.
        if (mPresenter != null) mPresenter.onResume();
    }

    @Override
    @Deprecated
    public void showProgressDialog() {
        showProgressDialog(R.layout.common_progressdialog_layout);
    }


    @Override
    public void showSoftKeyBoard() {
        //软键盘显示
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            imm.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_FORCED);
        }
    }

    @Override
    public void showToastInfo(int messageInfo) {
        showToastInfo(getString(messageInfo));
    }

    @Override
    public void showToastInfo(final String message) {
        // Posted with runOnUiThread so presenters may call this from a background thread; a call
        // already on the UI thread runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The field only keeps the most recent toast; each call builds a new one and
                // earlier ones are not cancelled.
                mToast = Toast.makeText(BaseMvpActivity.this, message, Toast.LENGTH_SHORT);
                LayoutInflater inflater = getLayoutInflater();
                // Inflated without a parent because the view becomes the toast's own content.
                View toastView = inflater.inflate(R.layout.toast_layout, null);
                TextView messageTV = (TextView) toastView.findViewById(R.id.toast_text);
                messageTV.setText(message);
                mToast.setView(toastView);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
            }
        });

    }

    /**
     * 显示文案加图片toast
     */
    public void showToastWithIv(final String message, final int imgId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mToast = Toast.makeText(BaseMvpActivity.this, message, Toast.LENGTH_SHORT);
                LayoutInflater inflater = getLayoutInflater();
                // Same flow as showToastInfo, but the layout also carries an image, so imgId must
                // be a drawable resource id.
                View toastView = inflater.inflate(R.layout.toast_iv_text_layout, null);
                TextView messageTV = (TextView) toastView.findViewById(R.id.toast_text);
                ImageView flagIv = (ImageView) toastView.findViewById(R.id.toast_flag_iv);
                flagIv.setImageResource(imgId);
                messageTV.setText(message);
                mToast.setView(toastView);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
            }
        });
    }

    @Override
    public void hideProgressDialog(boolean needClear) {

    }

    @Override
    public void showProgressDialog(int progressMessage, boolean isCancelable) {
        showProgressDialog(getString(progressMessage), isCancelable);
    }

    @Override
    public void showToastInfo(int messageInfo, int code) {
        showToastInfo(getString(messageInfo), code);
    }

    @Override
    public void showProgressDialog(String progressMessage, boolean isCancelable) {
        // Ignored after onDestroy has started, so late presenter callbacks cannot open a dialog on
        // a closing screen.
        if (isDestoryView) return;
        showProgressDialogFragment(this, progressMessage);
    }

    @Override
    public void showToastInfo(final String message, final int code) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mToast = Toast.makeText(BaseMvpActivity.this, message, Toast.LENGTH_SHORT);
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
