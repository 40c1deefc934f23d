/*
 * Posted by SendRequestThread as soon as a response arrives; it writes only the HTTP status code,
 * such as "response:200", into the response view.
 */
package com.selnovel.sdk.devops.log.http.mock;

import okhttp3.Response;

class ShowResponseRunnable implements Runnable {
    final SendRequestThread thread;
    final Response response;

    ShowResponseRunnable(SendRequestThread sendRequestThread, Response response) {
        thread = sendRequestThread;
        this.response = response;
    }

    @Override
    public void run() {
        thread.activity.responseView.setText("response:" + response.code());
    }
}
