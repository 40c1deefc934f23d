package com.selnovel.sdk.devops.log.http.mock;

import okhttp3.Response;

/**
 * Writes "response:" plus response.code() into responseView on the UI thread.
 */
class ResponseRunnable implements Runnable {
    final RequestThread thread;
    final Response response;

    ResponseRunnable(RequestThread thread, Response response) {
        this.thread = thread;
        this.response = response;
    }

    @Override
    public void run() {
        thread.activity.responseView.setText("response:" + response.code());
    }
}
