// Stand-in for the device SDK class com.lorreno.opensdk.api.client.HttpProxyResponse (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.lorreno.opensdk.api.client;

public class HttpProxyResponse implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public String getBody() { return null; }
    public int getRespCode() { return 0; }
    public String getRespMsg() { return null; }
}
