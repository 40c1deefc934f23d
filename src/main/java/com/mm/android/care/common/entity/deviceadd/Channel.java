package com.mm.android.care.common.entity.deviceadd;

import java.io.Serializable;

/**
 * A channel of a device about to be added: its number, name, abilities, camera state, whether it
 * is online, its unit type, resolutions and play stream size.
 */
public class Channel implements Serializable {
    public int channelId;
    public String channelName;
    public String ability;
    public String cameraStatus;
    public boolean channelOnline;
    public int unitType;
    public String resolution;
    public int videoPlayStreamSize;
}
