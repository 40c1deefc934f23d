/*
 * Picks the next SoftAP setup screen from a permission request's outcome: a denial shows the
 * manual Wi-Fi step and a grant shows the automatic Wi-Fi step, both from the held guide fragment.
 */
package com.mm.android.deviceaddphone.p_softap;

import app.adddetector.SoftApNavigator;

import me.weyye.hipermission.PermissionCallback;

class SoftApPermissionCallback implements PermissionCallback {
    private final SoftAPStep1GuideFragment fragment;

    SoftApPermissionCallback(SoftAPStep1GuideFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Closing or finishing the request navigates nowhere.
     */
    @Override
    public void onClose() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onDeny(String permission, int position) {
        SoftApNavigator.showSoftApStep2ManualWifi(this.fragment);
    }

    @Override
    public void onGuarantee(String permission, int position) {
        SoftApNavigator.showSoftApStep2AutoWifi(this.fragment);
    }
}
