// Stand-in for the device SDK class com.company.NetSDK.CFG_CAP_SPEAK (outside code, not served): a data structure with the fields the app uses; no device behind it.
package com.company.NetSDK;

public class CFG_CAP_SPEAK implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public int nAudioPlayPathNum;
    public CFG_AUDIO_PLAY_PATH[] stuAudioPlayPath = new CFG_AUDIO_PLAY_PATH[8];

    public CFG_CAP_SPEAK() {
        for (int i = 0; i < stuAudioPlayPath.length; i++) stuAudioPlayPath[i] = new CFG_AUDIO_PLAY_PATH();
    }
}
