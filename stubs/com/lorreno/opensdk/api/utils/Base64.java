// Stand-in for the device SDK class com.lorreno.opensdk.api.utils.Base64 (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.lorreno.opensdk.api.utils;

public class Base64 implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public static byte[] decode(String arg0) { return null; }
    public static String encode(byte[] arg0) { return null; }
}
