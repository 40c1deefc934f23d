// Stand-in for the device SDK class com.open.opensdk.LCOpenSDK_Utils (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.open.opensdk;

public class LCOpenSDK_Utils implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public static boolean setPlaysdkLogLevel(int arg0) { return false; }
    public static boolean setSaveStreamFlag(boolean arg0) { return false; }
    public static void setMobileLogLevel(int level, String path) {}
}
