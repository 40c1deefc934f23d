package com.mm.android.care.common.login;

/**
 * What to read of a device's configuration by number: the configuration command and the channel.
 */
public class IN_GetDevConfig {
    public int nCommand;
    public int nChannelID;
}
