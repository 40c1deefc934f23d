package com.mm.android.mobilecommon.entity;

import java.io.Serializable;

/**
 * The app's start-up properties (the decrypted raw resource properties_encrypt, read as JSON):
 * the old and new service address, the default device login and the encryption seeds.
 */
public class PropertyData implements Serializable {
    private String oldIp;
    private String oldPort;
    private String newIp;
    private String newPort;
    private String defaultUserName;
    private String defaultPassword;
    private String aesSeed;
    private String encryptKey;

    public String getOldIp() {
        return oldIp;
    }

    public String getOldPort() {
        return oldPort;
    }

    public String getNewIp() {
        return newIp;
    }

    public String getNewPort() {
        return newPort;
    }

    public String getDefaultUserName() {
        return defaultUserName;
    }

    public String getDefaultPassword() {
        return defaultPassword;
    }

    public String getAesSeed() {
        return aesSeed;
    }

    public String getEncryptKey() {
        return encryptKey;
    }
}
