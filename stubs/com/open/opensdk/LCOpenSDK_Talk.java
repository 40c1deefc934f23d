// Stand-in for the device SDK class com.open.opensdk.LCOpenSDK_Talk (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.open.opensdk;

public class LCOpenSDK_Talk implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public void setSEnhanceMode(int arg0) {}
}
