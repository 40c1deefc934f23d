// Stand-in for the device SDK class com.open.opensdk.media.GetPlayTokenKey_DATA (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.open.opensdk.media;

public class GetPlayTokenKey_DATA implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public String token;
}
