package com.velvara.permission.constant;

import android.Manifest;

/** The runtime permissions that one capability needs. */
public final class PermissionConstant {
    public static final String[] CAMERA = {Manifest.permission.CAMERA};
    public static final String[] MICROPHONE = {Manifest.permission.RECORD_AUDIO};
}
