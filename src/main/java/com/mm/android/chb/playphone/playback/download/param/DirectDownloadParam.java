package com.mm.android.chb.playphone.playback.download.param;

import base.BaseParam;

/**
 * What PlaybackDownloadFactory builds for a direct (LAN) camera.
 */
public class DirectDownloadParam extends BaseParam {
    private DirectDownload directDownload;

    public DirectDownload getDirectDownload() {
        return directDownload;
    }

    public void setDirectDownload(DirectDownload directDownload) {
        this.directDownload = directDownload;
    }
}
