package com.mm.android.mobilecommon.base.dialog;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import loading.LoadingProgressController;

/**
 * This module's name for com.mm.android.care.common.base.dialog.ProgressDialogFragment, which holds all its members;
 * as the app bridge's loading indicator it shows itself on an activity with a message and hides again.
 */
public class ProgressDialogFragment extends com.mm.android.care.common.base.dialog.ProgressDialogFragment
        implements LoadingProgressController {

    private static final String TAG = "LoadingProgressController";

    @Override
    public void showLoading(Activity activity, String message, boolean initPro) {
        if (!(activity instanceof FragmentActivity) || isAdded()) {
            return;
        }
        setProgressTip(message);
        show(((FragmentActivity) activity).getSupportFragmentManager(), TAG);
    }

    @Override
    public void hideLoading() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
