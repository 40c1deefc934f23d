package com.mm.android.care.common.mm.params;

/**
 * What to read of a device's configuration: the configuration's command name and the channel.
 */
public class IN_GetNewDevConfig {
    public String nStrCommand;
    public int nChannelID;
}
