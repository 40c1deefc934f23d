/*
 * Implements the hipermission PermissionCallback interface; onClose and onFinish do nothing, while
 * onDeny and onGuarantee end by throwing.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home;

import me.weyye.hipermission.PermissionCallback;

class HomeFragmentNewPermissionCallback implements PermissionCallback {
    @Override
    public void onClose() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onDeny(String s, int i) {
        throw null;
    }

    @Override
    public void onGuarantee(String s, int i) {
        throw null;
    }
}
