/*
 * Takes each business result message for SubscribeFaceSelectActivity, hides the activity's
 * progress dialog, and shows an operation-failed toast unless the message reports success.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.subscribe;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;

import app.resources2.StringRes2;

class SubscribeFaceSelectHandler extends LCBusinessHandler {
    final SubscribeFaceSelectActivity activity;

    SubscribeFaceSelectHandler(SubscribeFaceSelectActivity activity1, Context context, Looper looper) {
        super(context, looper);
        activity = activity1;
    }

    @Override
    public void handleBusiness(Message message) {
        // Runs first, so the dialog closes for every message, whether it reports success or
        // failure.
        activity.hideProgressDialog();
        if (message.what == 1) {
            // For a what of 1, obj must hold a Boolean: true returns with no toast, and false
            // falls through to the failure toast.
            if ((Boolean) message.obj) {
                return;
            }
            activity.showToastInfo(StringRes2.operate_failed, 0);
            return;
        } else {
            activity.showToastInfo(StringRes2.operate_failed, 0);
            return;
        }
    }
}
