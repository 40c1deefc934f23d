// Stand-in for the device SDK class com.lorreno.opensdk.api.utils.Base64 (outside code, not served): part of the open SDK;
// its coding is plain Base64 (the JDK's), which the cloud client's request headers (client UA) need.
package com.lorreno.opensdk.api.utils;

public class Base64 implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public static byte[] decode(String arg0) { return arg0 == null ? null : java.util.Base64.getDecoder().decode(arg0); }
    public static String encode(byte[] arg0) { return arg0 == null ? null : java.util.Base64.getEncoder().encodeToString(arg0); }
}
