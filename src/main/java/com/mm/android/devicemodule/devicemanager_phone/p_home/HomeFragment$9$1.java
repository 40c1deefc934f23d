/*
 * Receives the outcome callbacks of a permission request; of these, closing the prompt and
 * finishing the request need no handling here.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home;

import me.weyye.hipermission.PermissionCallback;

/**
 * 权限回调处理
 */
class HomeFragment$9$1 implements PermissionCallback {
    EmptyDialogClickListener this$1;

    HomeFragment$9$1(EmptyDialogClickListener emptyDialogClickListener) {
    }

    /**
     * Dismissing the permission prompt triggers no follow-up action.
     */
    @Override
    public void onClose() {
    }

    @Override
    public void onDeny(String permission, int position) {
        throw null;
    }

    /**
     * Completing the whole request likewise needs no follow-up.
     */
    @Override
    public void onFinish() {
    }

    @Override
    public void onGuarantee(String permission, int position) {
        throw null;
    }
}
