// Stand-in for a device SDK data structure (outside code, not served): the number of audio input or output channels of a device; no device behind it.
package com.company.NetSDK;

public class NET_AUDIO_CHANNELS implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nChannels;
}
