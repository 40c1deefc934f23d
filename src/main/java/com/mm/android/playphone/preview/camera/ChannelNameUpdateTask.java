/*
 * Runs the cloud rename for one channel off the main thread and reports the outcome back on the
 * main thread. ChannelNameHelper.renameChannel queues it. The fields are package-visible so that
 * SuccessNotifier can read callback and newName when it delivers success.
 */
package com.mm.android.playphone.preview.camera;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talberel.frame.autonet.mobilecommon2.bean.ChangeChannelNameUnionResp;
import com.mm.android.care.common.entity.cloud.ChannelEntity;
import com.mm.android.care.common.utils.LogUtil;
import com.mm.android.sassmodule.repo.network.NetworkAdapter;

/**
 * Renames a channel via cloud API and persists it locally.
 */
class ChannelNameUpdateTask implements Runnable {
    final String deviceSn;
    final ChannelEntity entity;
    final String newName;
    final ChannelNameHelper.RenameCallback callback;

    ChannelNameUpdateTask(String sn, ChannelEntity e, String name, ChannelNameHelper.RenameCallback cb) {
        deviceSn = sn; entity = e; newName = name; callback = cb;
    }

    @Override
    public void run() {
        String error = "changeChannelNameUnion failed";
        try {
            // This network call blocks the worker thread. The channel is identified by the device
            // serial number, its channel number as a string, and its unit type.
            ChangeChannelNameUnionResp resp = NetworkAdapter.getInstance().changeChannelNameUnion(deviceSn, String.valueOf(entity.getNum()), newName, entity.getUnitType());
            if (resp != null && resp.success) {
                // The local copy is updated only after the server reports success, and before the
                // success callback is posted.
                ChannelNameHelper.saveChannelName(entity, newName);
                new Handler(Looper.getMainLooper()).post(new SuccessNotifier(this));
                return;
            }
            // When the response is null or carries an empty message, the default error text is
            // kept.
            if (resp != null && !TextUtils.isEmpty(resp.errMsg)) {
                error = resp.errMsg;
            }
        } catch (Exception e) {
            // getMessage can be null, so onFailure may receive a null message.
            error = e.getMessage();
            LogUtil.e("NvrChannelNameHelper", "changeChannelName error: " + error);
        }
        final String errMsg = error;
        // Every path except success ends here, posting onFailure with code -1 on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(-1, errMsg);
            }
        });
    }
}
