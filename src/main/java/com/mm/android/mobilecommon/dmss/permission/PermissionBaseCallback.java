package com.mm.android.mobilecommon.dmss.permission;

/** Hears only that a requested permission is granted. */
public interface PermissionBaseCallback {
    void onGuarantee(String permission, int position);
}
