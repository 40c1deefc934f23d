package com.mm.android.mobilecommon.base.dialog;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import loading.LoadingProgressController;

/**
 * This module's name for com.mm.android.care.common.base.dialog.ProgressDialogFragment, which holds all its members;
 * as the app bridge's loading indicator it shows itself on an activity with a message and hides again.
 */
public class ProgressDialogFragment extends com.mm.android.care.common.base.dialog.ProgressDialogFragment
        implements LoadingProgressController {

    private static final String TAG = "LoadingProgressController";

    /** A show committed and not yet ended: the dialog is not added until the commit runs. */
    private boolean showing;

    /** A second show of a dialog that is shown, or whose show is still pending, does nothing. */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (showing || isAdded()) {
            return;
        }
        showing = true;
        super.show(manager, tag);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        showing = false;
    }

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
        if (showing || isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
