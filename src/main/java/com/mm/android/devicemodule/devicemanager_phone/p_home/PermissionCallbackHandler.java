/*
 * Receives the permission library's callbacks, handling the close and finish events as no-ops.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home;

import me.weyye.hipermission.PermissionCallback;

class PermissionCallbackHandler implements PermissionCallback {
    /**
     * Closing the prompt changes no state here.
     */
    @Override
    public void onClose() {
    }

    /**
     * Finishing the request likewise triggers no follow-up action.
     */
    @Override
    public void onFinish() {
    }

    @Override
    public void onDeny(String permisson, int position) {
        throw null;
    }

    @Override
    public void onGuarantee(String permisson, int position) {
        throw null;
    }
}
