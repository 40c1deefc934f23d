/*
 * Implements the hipermission PermissionCallback around a BlueCardHomePresenter that is passed in
 * at construction and kept in a package-visible field. Closing and finishing the permission flow
 * do nothing.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_home;

import com.mm.android.devicemodule.devicemanager_phone.p_webasc.BlueCardHomePresenter;

import me.weyye.hipermission.PermissionCallback;

/**
 * hipermission 结果回调
 */
class HomeFragmentPermissionCallback implements PermissionCallback {

    BlueCardHomePresenter presenter;

    HomeFragmentPermissionCallback(BlueCardHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onGuarantee(String permission, int position) {
        throw null;
    }

    @Override
    public void onDeny(String permission, int position) {
        throw null;
    }
}
