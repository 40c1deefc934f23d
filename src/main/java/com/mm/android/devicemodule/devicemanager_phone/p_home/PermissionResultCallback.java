/*
 * Receives permission-request outcomes: close and finish do nothing, the constructor keeps no
 * reference to its owner, and the deny and guarantee handlers end by throwing rather than
 * returning.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home;

import me.weyye.hipermission.PermissionCallback;

class PermissionResultCallback implements PermissionCallback {
    PermissionResultCallback(EmptyDialogClickListener2 owner) {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onDeny(String permission, int position) {
        // Always fails with a NullPointerException.
        throw null;
    }

    @Override
    public void onGuarantee(String permission, int position) {
        // Always fails with a NullPointerException.
        throw null;
    }
}
