// Stand-in for the device SDK class com.lorreno.common.AudioCaptureListener (outside code, not served): what AudioCapture hands each captured chunk to.
package com.lorreno.common;

public class AudioCaptureListener implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public void onAudioCapture(byte[] data, int size) {}
}
