// Stand-in for the device SDK class com.lorreno.common.AudioCapture (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.lorreno.common;

public class AudioCapture implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public static boolean create(int arg0, int arg1, int arg2) { return false; }
    public static boolean setListener(Object arg0) { return false; }
    public static boolean start() { return false; }
    public static boolean stop() { return false; }
}
