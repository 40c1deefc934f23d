/*
 * Posted to the UI thread after the response body was read. It removes the tip view, shows a
 * success toast, puts the body through HttpEditActivity.toHalfWidth into the result view and
 * restores the send button.
 */
package com.selnovel.sdk.devops.log.http.mock;

import devops.util.TipViewHelper;

import android.widget.Toast;

class RequestSuccessRunnable implements Runnable {
    final SendRequestThread thread;
    final String body;

    RequestSuccessRunnable(SendRequestThread sendRequestThread, String string) {
        thread = sendRequestThread;
        body = string;
    }

    @Override
    public void run() {
        TipViewHelper.removeTipView(thread.activity);
        Toast.makeText(thread.activity, "请求成功", Toast.LENGTH_SHORT).show();
        thread.activity.resultView.setText(HttpEditActivity.toHalfWidth(body));
        thread.activity.sendButton.setEnabled(true);
        thread.activity.sendButton.setText("发送");
    }
}
