package com.mm.android.mobilecommon.dmss.permission;

/** Hears every outcome of a permission request: grant, denial, and the end of a list request. */
public interface PermissionExCallback extends PermissionBaseCallback {
    void onClose();

    void onFinish();

    void onDeny(String permission, int position);
}
