// Stand-in for a device SDK data structure (outside code, not served): the audio input volume of each channel, as the net-device volume handlers read it; no device behind it.
package com.company.NetSDK;

public class NET_AUDIO_INPUT_VOLUME implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int[] szAudioInputVolume = new int[64];
}
