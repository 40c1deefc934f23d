package com.mm.android.care.common.base;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.mm.android.care.common.base.dialog.ProgressDialogFragment;
import com.mm.android.care.common.utils.LogUtil;

/**
 * Base of the dialogs shown as fragments: a progress overlay, short toasts and the soft keyboard,
 * as the base activities and fragments offer them.
 */
public class BaseDialogFragment extends DialogFragment {

    private ProgressDialogFragment progressDialogFragment;

    /** One overlay is reused; its tip is set when it is made. Repeated calls while it is up do nothing. */
    protected void showProgressDialogFragment(FragmentActivity activity, String progressTip) {
        if (activity == null) {
            return;
        }
        if (progressDialogFragment == null) {
            progressDialogFragment = new ProgressDialogFragment();
            if (!TextUtils.isEmpty(progressTip)) {
                progressDialogFragment.setProgressTip(progressTip);
            }
        }
        if (!progressDialogFragment.isAdded() && !progressDialogFragment.isVisible() && !progressDialogFragment.isRemoving()) {
            progressDialogFragment.show(activity.getSupportFragmentManager(), "");
        }
    }

    protected void hideProgressDialogFragment() {
        if (progressDialogFragment != null) {
            progressDialogFragment.dismissAllowingStateLoss();
            progressDialogFragment = null;
        }
    }

    protected void toast(int resId) {
        if (getActivity() != null) {
            String content;
            try {
                content = getActivity().getString(resId);
            } catch (Resources.NotFoundException e) {
                content = "";
                LogUtil.d("toast", "resource id not found!!!");
            }
            toast(content);
        }
    }

    protected void toast(String content) {
        toast(content, 0);
    }

    /** A toast of the text; a time over two seconds shows it longer. */
    protected void toast(final String content, final int time) {
        final FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, content, time > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showSoftKeyBoardWidthViewFocus(View editText) {
        if (getActivity() == null) {
            return;
        }
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
