package com.mm.android.care.common.mm.params;

/**
 * What to write to a device's configuration: the command name, the channel and the configuration object.
 */
public class IN_SetNewDevConfig {
    public String nCommand;
    public int nChannelID;
    public Object nCommandObject;
}
