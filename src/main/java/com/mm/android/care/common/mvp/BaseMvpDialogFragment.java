/*
 * Base dialog fragment acting as the view for an MVP presenter. onViewCreated creates the
 * presenter before the views and data. onDestroyView marks the view inactive, hides the keyboard
 * and progress dialog, then calls the unInitView hook. Toast requests go through helpers that do
 * nothing when the fragment is detached or its activity is finishing; otherwise they show a
 * custom-layout toast on the UI thread.
 */
package com.mm.android.care.common.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.mm.android.care.common.R;
import com.mm.android.care.common.base.BaseDialogFragment;
import com.mm.android.care.common.utils.LogHelper;

/**
 * 摘 要:
 * <p>
 * Fragment基类
 */
public abstract class BaseMvpDialogFragment<T extends IBasePresenter> extends BaseDialogFragment implements IBaseView {

    protected T mPresenter;

    protected boolean isDestoryView;

    @Override
    @Deprecated
    public void showProgressDialog() {
    }


    @Override
    public void showProgressDialog(String text, boolean isCancelable) {
        showProgressDialogFragment(getActivity(), text);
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

    }


    @Override
    public void showToastInfo(String content) {
        toast(content);
    }

    @Override
    public void showToastInfo(String content, int time) {
        toast(content, time);
    }

    @Override
    public void showToastInfo(int rseId) {
        toast(rseId);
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
        // The presenter comes first here, so initView may already use mPresenter.
        isDestoryView = false;
        initPresenter();
        initView(view);
        initData();
    }

    @Override
    public void showSoftKeyBoard() {
        // Dereferences getActivity() without a check, so call this only while attached.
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
            m.hideSoftInputFromWindow(getActivity().findViewById(android.R.id.content).getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDestoryView=true;
        hideSoftKeyBoard();
        hideProgressDialog();
        // Subclasses release view references in unInitView, which runs after the keyboard and
        // progress dialog are hidden.
        unInitView();
    }

    protected void unInitView() {

    }

    protected void toast(int rseId, int time) {
        // Returns without showing anything when detached or when the activity is finishing.
        if (getActivity() == null||getActivity().isFinishing()) {
            return;
        }
        String content = "";
        try {
            content = getActivity().getString(rseId);
        } catch (Resources.NotFoundException e) {
            LogHelper.d("toast", "resource id not found!!!", null);
        }
        toast(content, time);
    }

    @Override
    protected void toast(final String content, final int time) {
        if (getActivity() == null||getActivity().isFinishing()) {
            return;
        }
        // Captured in a local so the Runnable keeps using this activity even if the fragment
        // detaches before it runs.
        final Activity activity = getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast;
                toast = Toast.makeText(activity, content, time);

                // Inflates the shared toast layout and sets the text on its toast_text view
                // instead of using the default toast text.
                View v = activity.getLayoutInflater().inflate(R.layout.dmss_toast_layout, null);
                TextView tipTv = v.findViewById(R.id.toast_text);
                tipTv.setText(content);
                toast.setView(v);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            }
        });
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
     * 初始化数据
     */
    protected abstract void initData();

}
