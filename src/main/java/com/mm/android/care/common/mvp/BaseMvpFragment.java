/*
 * Base fragment acting as the view for an MVP presenter. onViewCreated calls initPresenter,
 * initView, initTitle, bindEvent and initData in that order. onDestroyView marks the view
 * inactive, hides the keyboard and progress dialog, and calls unInitView. Progress and toast calls
 * delegate to helpers inherited from BaseFragment, with extra toast variants. Small helpers wrap
 * host-activity actions: finishing, back-stack pops, orientation and status-bar colouring.
 */
package com.mm.android.care.common.mvp;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.mm.android.care.common.R;
import com.mm.android.care.common.base.BaseFragment;

/**
 * 摘 要:
 * <p>
 * Fragment基类
 */
public abstract class BaseMvpFragment<T extends  IBasePresenter> extends BaseFragment  implements IBaseView {

    protected T mPresenter;

    protected boolean isDestoryView;

    @Override
    @Deprecated
    public void showProgressDialog() {
        // Passes the common progress-dialog layout id to the one-argument showProgressDialog
        // overload.
        showProgressDialog(R.layout.dmss_common_progressdialog_layout);
    }


    @Override
    public void showProgressDialog(String text, boolean isCancelable) {
        showProgressDialogFragment(getActivity(),text);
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
        hideProgressDialogFragment();
    }

    @Override
    @Deprecated
    public void cancelProgressDialog() {
        dismissProgressDialog();
    }


    @Override
    public void showToastInfo(String content) {
        toast(content);
    }

    @Override
    public void showToastInfo(String content, int time) {
        // Differs from showTopToastInfo only in the third argument passed to toast: 3 here, 1
        // there.
        toast(content, time,3);
    }

    public void showTopToastInfo(String content,int time) {
        toast(content,time,1);
    }


    @Override
    public void showToastInfo(int rseId) {
        toast(rseId);
    }

    public void showCenterHighToastInfo(int rseId,int time) {
        centerHighToast(rseId,time);
    }

    public void showTopToastInfo(int rseId,int time) {
        topToast(rseId,time);
    }


    @Override
    public void showToastInfo(int rseId, int time) {
        toast(rseId, time);
    }

    @Override
    public Context getContextInfo() {
        // Returns null when the fragment is not attached.
        return getActivity();
    }

    @Override
    public boolean isViewActive() {
        return !isDestoryView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isDestoryView = false;
        // The presenter is created first, so initView, initTitle and bindEvent may use mPresenter.
        initPresenter();
        initView(view);
        initTitle();
        bindEvent();
        initData();
    }

    @Override
    public void showSoftKeyBoard() {
        // Dereferences getActivity() unchecked, so call this only while attached. With an active
        // input method and no focused view, nothing is shown.
        InputMethodManager m = (InputMethodManager) getActivity().getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (!m.isActive() || getActivity().getCurrentFocus() != null) {
            m.showSoftInput(getActivity().getCurrentFocus(), InputMethodManager.SHOW_FORCED);
        }
    }

    @Override
    public void hideSoftKeyBoard() {
        InputMethodManager m = (InputMethodManager) (getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        if (m.isActive() || getActivity().getCurrentFocus() != null) {
            // Hides via the content root's window token, so it works whichever view has focus.
            m.hideSoftInputFromWindow(getActivity().findViewById(android.R.id.content).getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set before the cleanup calls, so isViewActive() already reports false while the keyboard
        // and dialog are hidden and unInitView runs.
        isDestoryView=true;
        hideSoftKeyBoard();
        hideProgressDialog();
        unInitView();
    }

    protected void unInitView() {

    }



    /**
     * 初始化presenter
     */
    protected abstract void initPresenter();

    /**
     * 初始化view
     */
    protected abstract void initView(View view);

    /**
     * 初始化标题栏
     */
    protected void initTitle() {

    }

    /**
     * 绑定事件
     */
    protected void bindEvent() {

    }

    /**
     * 初始化数据
     */
    protected abstract void initData();


    protected void popBackStack() {
        // getFragmentManager() is null once the fragment is no longer associated with a manager;
        // then nothing is popped.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param colorRes      颜色资源
     * @param isStatusIcon  设置状态栏图标颜色是否是深色 true 深色，false 白色
     */
    protected void initImmersionBar(@ColorRes int colorRes, boolean isStatusIcon) {
        // For the two page background colours the navigation bar gets R.color.textColorPrimary and
        // the status bar dark icons. Any other colour gets R.color.white and light icons.
        ImmersionBar
                .with(this)
                .statusBarColor(colorRes)
                .navigationBarWithKitkatEnable(isStatusIcon)
                .navigationBarColor(colorRes == R.color.color_common_all_page_bg || colorRes == R.color.color_common_all_page_bg2 ? R.color.textColorPrimary : R.color.white)
                .statusBarDarkFont(colorRes == R.color.color_common_all_page_bg || colorRes == R.color.color_common_all_page_bg2)
                .init();
    }


    /**
     * @param width true 跟随传感器方向，false 横屏
     */
    protected void setRequestedOrientation(boolean width) {
        // getActivity() is used without a null check, so call this only while attached.
        if (width) {
            //跟随传感器方向
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            //设置屏幕横屏
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    protected void finish() {
        // Does nothing when detached instead of throwing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * @param colorId
     * @return 颜色的索引值
     */
    @ColorInt
    protected int getColor(@ColorRes int colorId) {
        // Resolves a colour resource to its ARGB int through the fragment's Resources, so the
        // fragment must be attached.
        return getResources().getColor(colorId);
    }

}
