package com.mm.android.mobilecommon.login;

/**
 * Told by LoginModule when a logged-in device drops its connection: its serial, port and id.
 */
public interface ILoginStateChangeListener {
    void onDisconnect(String serialNumber, int port, String deviceId);

    /** Told before the account logs out, so a listener stops what it plays first. */
    void onBeforeLogout(String userNameSelected);
}
