/*
 * Runs on the UI thread once the response body has been read. It removes the progress tip, shows a
 * success toast, shows the body with full-width characters converted to half-width and restores
 * the send button.
 */
package com.selnovel.sdk.devops.log.http.mock;

import android.widget.Toast;

import devops.util.TipViewHelper;

class SuccessRunnable implements Runnable {
    final RequestThread thread;
    final String body;

    SuccessRunnable(RequestThread thread, String body) {
        this.thread = thread;
        this.body = body;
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
