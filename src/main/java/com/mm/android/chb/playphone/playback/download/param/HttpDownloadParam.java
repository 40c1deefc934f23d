package com.mm.android.chb.playphone.playback.download.param;

import base.BaseParam;

/**
 * What PlaybackDownloadFactory builds for an HTTP camera.
 */
public class HttpDownloadParam extends BaseParam {
    private HttpDownload httpDownload;

    public HttpDownload getHttpDownload() {
        return httpDownload;
    }

    public void setHttpDownload(HttpDownload httpDownload) {
        this.httpDownload = httpDownload;
    }
}
