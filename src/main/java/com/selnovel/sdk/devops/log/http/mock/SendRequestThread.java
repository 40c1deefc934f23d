/*
 * Sends the request described by activity.info off the UI thread and hands each result back
 * through urlEdit.post, which runs the runnables on the UI thread. The status code is posted
 * before the body is read, so it appears even if reading the body later throws.
 */
package com.selnovel.sdk.devops.log.http.mock;

import okhttp3.Response;

import app.httpmock.HttpRequestBuilder;

class SendRequestThread extends Thread {
    final HttpEditActivity activity;
    final long startTime;

    SendRequestThread(HttpEditActivity httpEditActivity,long start) {
        activity = httpEditActivity;
        this.startTime=start;
    }

    @Override
    public void run() {
        super.run();
        try {
            Response response = HttpRequestBuilder.execute2(activity.info);
            activity.urlEdit.post(new ShowResponseRunnable(this, response));
            String string = response.body().string();//读取内容
            long end=System.currentTimeMillis();
            long quant=end-startTime;
            activity.urlEdit.post(new RequestSuccessRunnable(this, string));
        } catch (Exception e) {
            // Any exception, whether from executing the call or reading the body, ends here.
            activity.urlEdit.post(new RequestFailureRunnable(this, e));
        }
    }
}
