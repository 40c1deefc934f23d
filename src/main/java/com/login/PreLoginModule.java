package com.login;

import com.login.beans.LoginDevice;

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

    public synchronized List<LoginDevice> getPreLoginDevice() {
        return new ArrayList<>(preLoginDevices);
    }
}
