/*
 * Receives the results of a permission request through the hipermission PermissionCallback
 * interface; the close and finish notifications are accepted and ignored.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home;

import me.weyye.hipermission.PermissionCallback;

class HomeFragmentNew$8$1 implements PermissionCallback
{
    PermissionRequester this$1;

    HomeFragmentNew$8$1(final PermissionRequester owner) {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onDeny(final String permission, final int position) {
        throw null;
    }

    /**
     * Nothing further runs when the whole request finishes.
     */
    @Override
    public void onFinish() {
    }

    @Override
    public void onGuarantee(final String permission, final int position) {
        throw null;
    }
}
