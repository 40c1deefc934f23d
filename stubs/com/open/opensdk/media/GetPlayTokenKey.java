// Stand-in for the device SDK class com.open.opensdk.media.GetPlayTokenKey (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.open.opensdk.media;

public class GetPlayTokenKey implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public GetPlayTokenKey_DATA data = new GetPlayTokenKey_DATA();
    public static class Response implements java.io.Serializable {
        public int Utils;
        public GetPlayTokenKey_RESPONSE_DATA data = new GetPlayTokenKey_RESPONSE_DATA();
        public Object e() { return null; }
    }
}
