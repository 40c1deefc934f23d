/*
 * Posted to the UI thread when SendRequestThread hits an exception. It reports the failure, shows
 * the error text in the result view, re-enables the send button and removes the tip view.
 */
package com.selnovel.sdk.devops.log.http.mock;

import devops.util.TipViewHelper;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

class RequestFailureRunnable implements Runnable {
    final SendRequestThread thread;
    final Exception exception;

    RequestFailureRunnable(SendRequestThread sendRequestThread, Exception e) {
        thread = sendRequestThread;
        this.exception = e;
    }

    @Override
    public void run() {
        long end = System.currentTimeMillis();
        long quant = end - thread.startTime;
        Toast.makeText(thread.activity, "请求失败", Toast.LENGTH_SHORT).show();
        String string = Log.getStackTraceString(exception);
        // Log.getStackTraceString can return an empty string, so the exception's own toString is
        // used instead, keeping the result view from being blank.
        if (TextUtils.isEmpty(string)) {
            string = exception.toString();
        }
        thread.activity.resultView.setText(string);
        thread.activity.sendButton.setEnabled(true);
        thread.activity.sendButton.setText("发送");
        TipViewHelper.removeTipView(thread.activity);
    }
}
