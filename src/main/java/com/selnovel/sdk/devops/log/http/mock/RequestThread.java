/*
 * Sends the request off the UI thread: execute2 sends activity.info, and the status and then the
 * body text are posted back through urlEdit.post as ResponseRunnable and SuccessRunnable. Any
 * exception posts FailureRunnable instead.
 */
package com.selnovel.sdk.devops.log.http.mock;

import okhttp3.Response;

import app.httpmock.HttpRequestBuilder;

class RequestThread extends Thread {
    final HttpEditActivity activity;
    final long startTime;

    RequestThread(HttpEditActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        super.run();
        try {
            Response response = HttpRequestBuilder.execute2(activity.info);
            activity.urlEdit.post(new ResponseRunnable(this, response));
            // If reading the body throws, the status has already been posted, so it stays next to
            // the failure text.
            String res = response.body().string();
            long t = System.currentTimeMillis();
            activity.urlEdit.post(new SuccessRunnable(this, res));

        } catch (Exception e) {
            activity.urlEdit.post(new FailureRunnable(this, e));
        }
    }
}
