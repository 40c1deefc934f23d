// Stand-in for the device SDK class com.open.opensdk.LCOpenSDK_Utils (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.open.opensdk;

public class LCOpenSDK_Utils implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public static int decryptPic(byte[] arg0, int arg1, String arg2, byte[] arg3, int[] arg4) { return 0; }
    public static int decryptPic(byte[] arg0, int arg1, String arg2, String arg3, String arg4, String arg5, byte[] arg6, int[] arg7) { return 0; }
    public static boolean setPlaysdkLogLevel(int arg0) { return false; }
    public static boolean setSaveStreamFlag(boolean arg0) { return false; }
    public static void setSaveStreamPath(String path) {}
    public static void setMobileLogFile(String path, int maxSize, int fileCount) {}
    public static void setMobileLogLevel(int level, String path) {}
}
