/*
 * Base dialog fragment for MVP screens that ties presenter and view setup to the fragment's view
 * lifecycle rather than to the fragment itself. onViewCreated creates the presenter before the
 * view hooks run. onDestroyView marks the view inactive, hides the keyboard and progress dialog,
 * and then lets subclasses release views through unInitView. Context-dependent work goes through
 * the host activity, and the toast path checks that the activity is present and not finishing
 * before posting to its UI thread.
 */
package com.mm.android.mobilecommon.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.utils.LogUtil;

public abstract class BaseMvpDialogFragment<T extends IBasePresenter> extends BaseDialogFragment implements IBaseView {
    protected T mPresenter;
    protected boolean isDestoryView;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset on each view creation, since the fragment instance can outlive one view and be
        // given a new one.
        isDestoryView = false;
        // The presenter comes first here, so initView may already use mPresenter, unlike the
        // activity bases.
        initPresenter();
        initView(view);
        initData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Marked inactive right after the superclass call, so presenter callbacks stop touching
        // the view before the cleanup below runs.
        isDestoryView = true;
        hideSoftKeyBoard();
        hideProgressDialog();
        // Runs last, after the keyboard and dialog are gone, so subclasses can release their view
        // references.
        unInitView();
    }

    @Override
    @Deprecated
    public void cancelProgressDialog() {

    }

    protected void unInitView() {

    }

    @Override
    public Context getContextInfo() {
        // Returns the host activity, which is null while the fragment is not attached.
        return getActivity();
    }

    @Override
    public void hideProgressDialog() {
        hideProgressDialogFragment();
    }

    @Override
    public void hideSoftKeyBoard() {
        // Requires an attached fragment, because getActivity() is dereferenced directly.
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

    }

    @Override
    public void showProgressDialog(int progressMessage, boolean isCancelable) {
        showProgressDialog(getString(progressMessage), isCancelable);
    }

    @Override
    public void showToastInfo(int messageInfo, int code) {
        toast(messageInfo, code);
    }

    protected void toast(int messageInfo, int code) {
        // Returns quietly when detached or when the activity is finishing, so late callbacks never
        // show a toast.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        String message = "";
        // A missing resource id is logged and becomes an empty message instead of an exception;
        // the empty message still goes on to the string overload.
        try {
            message = getActivity().getString(messageInfo);
        } catch (Resources.NotFoundException ex) {
            message = "";
            LogUtil.d("toast", "resource id not found!!!");
        }
        toast(message, code);
    }

    @Override
    protected void toast(final String message, final int code) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Posted to the activity's UI thread so background callers are allowed. The guard above is
        // checked on the calling thread, before posting, so the runnable uses the activity taken
        // then.
        final Activity activity = getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast mToast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
                LayoutInflater inflater = activity.getLayoutInflater();
                View toastView = inflater.inflate(R.layout.toast_layout, null);
                TextView messageTV = (TextView) toastView.findViewById(R.id.toast_text);
                messageTV.setText(message);
                mToast.setView(toastView);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
            }
        });
    }

    @Override
    public void showProgressDialog(String progressMessage, boolean isCancelable) {
        // Uses the host activity as the owner of the progress dialog.
        showProgressDialogFragment(getActivity(), progressMessage);
    }

    @Override
    public void showToastInfo(final String message) {
        toast(message);
    }

    @Override
    public void showToastInfo(final String message, final int code) {
        toast(message, code);
    }

    protected abstract void initPresenter();

    protected abstract void initView(View view);

    protected abstract void initData();
}
