/*
 * Base FragmentActivity acting as the view for an MVP presenter. onCreate runs initLayout,
 * initView, initPresenter and initData; all are no-ops by default, so subclasses override only
 * what they need. isDestroyView is cleared in onCreate and set in onDestroy; it drives
 * isViewActive and keeps progress dialogs from being shown or hidden after teardown. onDestroy
 * also hides the keyboard and destroys the presenter stored in mPresenter, if any.
 */
package com.mm.android.care.common.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.mm.android.care.common.R;
import com.mm.android.care.common.base.BaseFragmentActivity;

public abstract class BaseMvpFragmentActivity<T extends IBasePresenter>  extends BaseFragmentActivity implements IBaseView {

    /**
     * Assigned by subclasses; this class reads it only in onDestroy, to call the presenter's
     * onDestroy.
     */
    protected T mPresenter;

    protected boolean isDestroyView;

    /**
     * 注册Presenter
     */
    protected void initPresenter() {

    }

    @Override
    public void showProgressDialog(String text, boolean isCancelable) {
        if(isDestroyView){
            return;
        }
        showProgressDialogFragment(BaseMvpFragmentActivity.this, text);
    }

    @Override
    public void showProgressDialog(int rseId, boolean isCancelable) {
        showProgressDialog(getString(rseId), isCancelable);
    }

    @Override
    public void hideProgressDialog(boolean isCancelable) {

    }

    @Override
    public void hideProgressDialog() {
        if(isDestroyView){
            return;
        }
        hideProgressDialogFragment();
    }

    /**
     * 数据初始化
     */
    protected void initData() {

    }


    @Override
    public void showToastInfo(String content) {
        // Uses the inherited toast helper, unlike the two-argument variant, which builds its own
        // custom toast below.
        toast(content);
    }

    @Override
    public void showToastInfo(final String msg, int time) {
        // Posted to the UI thread so background callers can use it; each call builds a fresh Toast
        // with the shared toast layout.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast mToast = Toast.makeText(BaseMvpFragmentActivity.this, msg, time);
                View v = BaseMvpFragmentActivity.this.getLayoutInflater().inflate(R.layout.dmss_toast_layout, null);
                TextView tipTv =  v.findViewById(R.id.toast_text);
                tipTv.setText(msg);
                mToast.setView(v);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
            }
        });
    }

    @Override
    public void showToastInfo(int rseId) {
        toast(rseId);
    }

    @Override
    public void showToastInfo(int rseId, int time) {
        showToastInfo(getString(rseId), time);
    }

    public Context getContextInfo() {
        return this;
    }

    public boolean isViewActive() {
        return !isDestroyView;
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate runs first. Views are set up before initPresenter, so initView cannot
        // rely on mPresenter.
        super.onCreate(savedInstanceState);
        this.isDestroyView = false;
        this.initLayout();
        this.initView();
        this.initPresenter();
        this.initData();
    }

    public void hideSoftKeyBoard() {
        InputMethodManager m = (InputMethodManager) (getSystemService(Context.INPUT_METHOD_SERVICE));
        if (m.isActive() || getCurrentFocus() != null) {
            // Uses the content root's window token, so the keyboard closes whichever view has
            // focus.
            m.hideSoftInputFromWindow(findViewById(android.R.id.content).getWindowToken(), 0);
        }

    }

    public void showSoftKeyBoard() {
        InputMethodManager m = (InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!m.isActive() || getCurrentFocus() != null) {
            m.showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_FORCED);
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy and before the cleanup, so isViewActive() is false during the
        // presenter's onDestroy.
        isDestroyView=true;
        hideProgressDialog();
        hideSoftKeyBoard();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    /**
     * 初始化layout类
     */
    protected void initLayout() {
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

    protected void initView() {}
}
