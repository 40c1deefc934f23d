// Stand-in for a device SDK data structure (outside code, not served): the audio output volumes of a remote channel; no device behind it.
package com.company.NetSDK;

public class NET_REMOTE_AUDIO_OUTPUT_VOLUME implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nAudioOutputVolumeNum;
    public int[] nAudioOutputVolume = new int[64];
}
