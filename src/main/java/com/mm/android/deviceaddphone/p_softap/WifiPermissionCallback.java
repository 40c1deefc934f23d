/*
 * Permission callback bound to the step-one guide fragment: a granted permission leads to the
 * automatic Wi-Fi step-two screen, a denied one to the manual Wi-Fi step two, and close and finish
 * do nothing.
 */
package com.mm.android.deviceaddphone.p_softap;

import me.weyye.hipermission.PermissionCallback;

import app.deviceadd.nav.SoftApNavigator;

class WifiPermissionCallback implements PermissionCallback {
    final SoftAPStep1GuideFragment fragment;
    WifiPermissionCallback(SoftAPStep1GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onDeny(String permission, int position) {
        SoftApNavigator.showStep2ManualWifi(fragment);
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onGuarantee(String permission, int position) {
        SoftApNavigator.showStep2AutoWifi(fragment);
    }

}
