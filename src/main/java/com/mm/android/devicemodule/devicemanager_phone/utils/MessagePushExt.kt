/*
 * Checks whether message push is on for a device or channel before a flow goes on. The state comes
 * from a value cached in MessagePushViewModel, or from a fetch when that value is empty. When push
 * is off, a non-cancelable dialog must be confirmed before the callback runs. The callback runs
 * directly when isChange is false, when the fetch fails or when push is on. A null activity or
 * device returns without ever running it.
 */
package com.mm.android.devicemodule.devicemanager_phone.utils

import android.text.TextUtils
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.mm.android.mobilecommon.base.BaseActivity
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.utils.LogUtil
import com.mm.android.mobilecommon.viewmodel.MessagePushViewModel
import resources.StringRes2

fun FragmentActivity?.getMessagePushState(
    isChange: Boolean,
    device: Device?,
    channelNum: Int,
    callback: (() -> Unit)?
) {
    if (this == null) {
        return
    }

    if (device == null) {
        return
    }

    if (isChange) {
        // viewModels() ties the model to this activity, so the state stored by the first fetch is
        // reused by later calls in the same activity.
        val viewModel: MessagePushViewModel by viewModels()
        LogUtil.i("blue", "getNewMessageState MessagePushViewModel: $viewModel")
        if (!TextUtils.isEmpty(viewModel.isMessagePushOpenState)) {
            //Consent is required when disabled.
            showMessagePushConfirm(
                viewModel.isMessagePushOpenState
                    .equals("false", ignoreCase = true), callback
            )
        } else {
            (this as? BaseActivity)?.showProgressDialog(StringRes2.progressMessage, false)
            // The first argument is true only for channelNum -1, and the channel number is sent as
            // a string; a missing serial number is sent as an empty string.
            viewModel.getNewMsgReceiveState(
                channelNum == -1, device,
                device.cloudDevice?.sn ?: "", channelNum.toString()
            ) { isSuccess: Boolean, enable: Boolean, messagePush: Boolean, enable2: Boolean, messagePush2: Boolean, msg: String? ->
                (this as? BaseActivity)?.hindProgressDialog()
                if (isSuccess) {
                    // For an NVR device with a specific channel, enable2 is stored, otherwise
                    // enable; the value is kept as the string "true" or "false".
                    viewModel.isMessagePushOpenState =
                        if (device.cloudDevice?.isNVRDevice == true && channelNum != -1) enable2.toString() else enable.toString()
                    showMessagePushConfirm(
                        viewModel.isMessagePushOpenState
                            .equals("false", ignoreCase = true), callback
                    )
                } else {
                    // On failure the flow goes on without asking the user.
                    callback?.invoke()
                }

            }
        }
    } else {
        callback?.invoke()
    }
}


/**
 * The same check for callers that hand the activity in as the first argument.
 */
fun checkMessagePushState(activity: FragmentActivity?, isChange: Boolean, device: Device?, channelNum: Int, callback: (() -> Unit)?) =
    activity.getMessagePushState(isChange, device, channelNum, callback)


/**
 * Shows a confirmation dialog before running [callback] when message push is off
 * @param isMessageOpen true when message push is turned off
 * @param callback Next check operation
 */
fun FragmentActivity?.showMessagePushConfirm(isMessageOpen: Boolean, callback: (() -> Unit)?) {
    if (this == null) {
        return
    }

    if (isMessageOpen) {
        //Pop-up confirmation box
        CommonAlertDialog.Builder(this).apply {
            setCancelable(false)
            setMessage(StringRes2.messagePushOffTip)
            // The callback runs only after confirm, and the dialog is built with
            // setCancelable(false).
            setPositiveButton(StringRes2.dialogConfirm) { dialog, _ ->
                dialog.dismiss()
                callback?.invoke()
            }
        }.show()
    } else {
        //Next check operation
        callback?.invoke()
    }
}
