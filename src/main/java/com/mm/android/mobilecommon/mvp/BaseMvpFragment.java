/*
 * Base fragment for MVP screens with the same view-lifecycle pattern as the dialog base, adding
 * title and event-binding hooks between view setup and data loading. Presenter creation happens
 * first in onViewCreated, so every later hook can reach mPresenter. onDestroyView clears the
 * active flag before hiding the keyboard and progress dialog. The progress methods resolve strings
 * through the fragment and hand the host activity to the BaseFragment dialog helpers.
 */
package com.mm.android.mobilecommon.mvp;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.base.BaseFragment;

public abstract class BaseMvpFragment<T extends IBasePresenter> extends BaseFragment implements IBaseView {
    protected T mPresenter;
    protected boolean isDestoryView;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset for every new view, because a fragment on the back stack can be given a fresh view
        // after onDestroyView.
        isDestoryView = false;
        // The order is presenter, views, title, events, data; initTitle and bindEvent default to
        // no-ops.
        initPresenter();
        initView(view);
        initTitle();
        bindEvent();
        initData();
    }

    protected void setRequestedOrientation(boolean followSensor) {
        // true lets the sensor rotate the screen freely; false pins it to landscape. Needs an
        // attached fragment.
        getActivity().setRequestedOrientation(followSensor ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo
                .SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set before the cleanup, so isViewAvailable in the presenter rejects callbacks from this
        // point on.
        isDestoryView = true;
        hideSoftKeyBoard();
        hideProgressDialog();
        unInitView();
    }

    @Override
    @Deprecated
    public void cancelProgressDialog() {
        dismissProgressDialog();
    }

    protected void unInitView() {

    }

    @Override
    public Context getContextInfo() {
        return getActivity();
    }

    @Override
    public void hideProgressDialog() {
        hideProgressDialogFragment();
    }

    @Override
    public void hideSoftKeyBoard() {
        // Uses the host activity's content root token so the keyboard closes whichever view holds
        // focus; requires the fragment to be attached.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() || getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().findViewById(android.R.id.content).getWindowToken(), 0);
        }
    }

    @Override
    public boolean isViewActive() {
        return !isDestoryView;
    }

    @Override
    @Deprecated
    public void showProgressDialog() {
        showProgressDialog(R.layout.common_progressdialog_layout);
    }

    @Override
    public void showSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getActivity().getCurrentFocus() != null) {
            imm.showSoftInput(getActivity().getCurrentFocus(), InputMethodManager.SHOW_FORCED);
        }
    }

    @Override
    public void showToastInfo(int messageInfo) {
        toast(messageInfo);
    }

    @Override
    public void hideProgressDialog(boolean needClear) {
        hideProgressDialogFragmentNoSafe();
    }

    @Override
    public void showProgressDialog(int progressMessage, boolean isCancelable) {

        // Fragment.getString needs an attached context, so a detached fragment skips the dialog
        // without error.
        if (getContext() == null) {
            return;
        }

        showProgressDialog(getString(progressMessage), isCancelable);
    }

    @Override
    public void showToastInfo(int messageInfo, int code) {
        toast(messageInfo, code);
    }

    @Override
    public void showProgressDialog(String progressMessage, boolean isCancelable) {
        FragmentActivity activity = getActivity();

        // isCancelable only chooses the overload that takes the extra true argument.
        if (isCancelable) {
            this.showProgressDialogFragment(activity, progressMessage, true);
        } else {
            this.showProgressDialogFragment(activity, progressMessage);
        }
    }

    @Override
    public void showToastInfo(final String message) {
        toast(message);
    }

    @Override
    public void showToastInfo(final String message, final int code) {
        toast(message, code);
    }

    protected void initTitle() {
    }

    protected abstract void initPresenter();

    protected abstract void initView(View view);

    protected void bindEvent() {
    }

    protected abstract void initData();
}
