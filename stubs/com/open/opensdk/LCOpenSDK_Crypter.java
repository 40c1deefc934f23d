// Stand-in for the device SDK class com.open.opensdk.LCOpenSDK_Crypter (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.open.opensdk;

public class LCOpenSDK_Crypter implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public static final int DECRYPT_SUCCESS = 0;
    public static final int DECRYPT_BUFF_NOT_ENOUGH = 1;
    public static boolean decryptDeviceInfo(String arg0, String arg1, String arg2, byte[] arg3, int[] arg4) { return false; }
    public static boolean decryptIOTPlayInfo(String arg0, String arg1, String arg2, byte[] arg3, int[] arg4) { return false; }
    public static boolean decryptPlayCode(String arg0, String arg1, String arg2, byte[] arg3, int[] arg4) { return false; }
    public static boolean encryptDevPwd(byte[] arg0, int arg1, byte[] arg2, int arg3, String arg4, byte[] arg5, int[] arg6) { return false; }
    public static boolean encryptDeviceInfo(byte[] arg0, int arg1, String arg2, String arg3, byte[] arg4, int[] arg5) { return false; }
}
