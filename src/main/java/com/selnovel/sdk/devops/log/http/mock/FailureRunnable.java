/*
 * Runs on the UI thread after RequestThread's request fails and undoes what
 * HttpEditActivity.sendRequest set up. It shows a failure toast, puts the exception text in
 * resultView, re-enables the send button with its normal label and removes the progress tip.
 */
package com.selnovel.sdk.devops.log.http.mock;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import devops.util.TipViewHelper;

class FailureRunnable implements Runnable {
    final RequestThread thread;
    final Exception exception;

    FailureRunnable(RequestThread thread, Exception exception) {
        this.thread = thread;
        this.exception = exception;
    }

    @Override
    public void run() {
        long endTime = System.currentTimeMillis();
        long time = endTime - this.thread.startTime;
        Toast.makeText(thread.activity, "请求失败", Toast.LENGTH_SHORT).show();
        String err = Log.getStackTraceString(exception);
        // Log.getStackTraceString returns an empty string for some exceptions, such as one caused
        // by UnknownHostException, so toString keeps resultView from going blank.
        if (TextUtils.isEmpty(err)) {
            err = exception.toString();
        }
        thread.activity.resultView.setText(err);
        thread.activity.sendButton.setEnabled(true);
        thread.activity.sendButton.setText("发送");
        TipViewHelper.removeTipView(thread.activity);
    }
}
