package com.login;

import com.google.gson.Gson;
import com.login.beans.LoginDevice;
import com.open.opensdk.LCOpenSDK_LoginManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the devices that are logged in ahead of use, as parsed from the login settings.
 */
public class PreLoginModule {
    private static final PreLoginModule INSTANCE = new PreLoginModule();

    private final List<LoginDevice> preLoginDevices = new ArrayList<>();

    public static PreLoginModule instance() {
        return INSTANCE;
    }

    public synchronized void setPreLoginDevice(List<LoginDevice> devices) {
        preLoginDevices.clear();
        if (devices != null) {
            preLoginDevices.addAll(devices);
        }
    }

    /**
     * Logs the held devices in ahead of use: hands them, as the JSON list of their deviceId,
     * devUsername, playToken and devAbility, to the login manager. Nothing is held: nothing is sent.
     */
    public synchronized void setPreLoginDevice() {
        if (!preLoginDevices.isEmpty()) {
            LCOpenSDK_LoginManager.getInstance().addDevices(new Gson().toJson(preLoginDevices));
        }
    }

    public synchronized List<LoginDevice> getPreLoginDevice() {
        return new ArrayList<>(preLoginDevices);
    }
}
