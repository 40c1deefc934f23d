// Stand-in for the device SDK class com.open.opensdk.LCOpenSDK_AVCapture (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.open.opensdk;

public class LCOpenSDK_AVCapture implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public void create() {}
    public void destroy() {}
    public void setListener(Object arg0) {}
    public void startCaptureVideo(Object arg0, int arg1, int arg2, int arg3, boolean arg4) {}
    public void stopCaptureVideo() {}
}
