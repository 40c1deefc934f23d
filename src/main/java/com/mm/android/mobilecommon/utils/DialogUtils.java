package com.mm.android.mobilecommon.utils;

import android.app.Activity;

/**
 * The progress dialog of care's DialogUtils under the names this module's popups call it by: one
 * waiting dialog at a time, shown over an activity and closed again.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    public static void showProgressDialog(Activity activity, String message, boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        com.mm.android.care.common.utils.DialogUtils.getInstance().showLoading(activity, message, cancelable);
    }

    public static void hideProgressDialogFragment() {
        com.mm.android.care.common.utils.DialogUtils.getInstance().closeLoading();
    }
}
