package com.quadanor.microweb.core;

import androidx.fragment.app.FragmentActivity;

public final class GetAppInfoHandler implements jsbridge.MessageCallback {
    public final FragmentActivity activity;

    public GetAppInfoHandler(FragmentActivity activity) {
        this.activity = activity;
    }
}
