/*
 * Holds one immutable progress snapshot: all three fields are final and set only in the
 * constructor, and the getters just return them. Being Serializable, it can travel in a Bundle or
 * an Intent.
 */
package com.mm.android.care.common.okhttp.listener.impl.model;

import java.io.Serializable;

/**
 * One progress step of a transfer, as ProgressHandler's messages carry it.
 */
public class ProgressModel implements Serializable {

    private final long currentBytes;
    private final long contentLength;
    private final boolean done;

    public ProgressModel(long currentBytes, long contentLength, boolean done) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.done = done;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public long getContentLength() {
        return contentLength;
    }

    public boolean isDone() {
        return done;
    }
}
