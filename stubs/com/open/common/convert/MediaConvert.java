// Stand-in for the open SDK's native media converter com.open.common.convert.MediaConvert (outside code, not served):
// records and converts streams to files in native code; a plain stand-in: it converts nothing, so every call fails (-1).
package com.open.common.convert;

import com.open.opensdk.LCOpenSDK_ConvertListener;
import com.open.opensdk.LCOpenSDK_ConvertOsdInfo;

public class MediaConvert {
    public static long createObject() { return 0; }
    public static void destroyObject(long handle) {}
    public static int getRemainEncodeData(long handle) { return 0; }
    public static int putData(byte[] data, int len, long handle) { return -1; }
    public static int putDataEx(byte[] data, int len, String time, long handle) { return -1; }
    public static int putDataWithFramerate(byte[] data, int len, int frameRate, long handle) { return -1; }
    public static int putDataWithOsdOpt(byte[] data, int len, LCOpenSDK_ConvertOsdInfo osd, long handle) { return -1; }
    public static void setIndex(int index, long handle) {}
    public static void setListener(LCOpenSDK_ConvertListener listener, long handle) {}
    public static int startConvert(String src, String dst, int convertType, long handle) { return -1; }
    public static int startConvertReal(int convertType, String dst, int rate, String source, long handle) { return -1; }
    public static int startConvertWithCustomRate(String src, String dst, int convertType, int rate, long handle) { return -1; }
    public static int stopConvert(long handle) { return -1; }
}
