// Stand-in for the device SDK class com.open.opensdk.LCOpenSDK_AVCaptureListener (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.open.opensdk;

public class LCOpenSDK_AVCaptureListener implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public void onVideoCaptureData(byte[] byte2, int captureStreamType) {}
    public void onVideoCaptureState(int state) {}
}
