// Stand-in for the device SDK class com.lorreno.opensdk.api.client.BaseRequest_HOST (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.lorreno.opensdk.api.client;

public class BaseRequest_HOST implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean endsWith(String arg0) { return false; }
    public int indexOf(String arg0) { return 0; }
    public boolean indexOf(String arg0, int arg1) { return false; }
    public boolean isEmpty() { return false; }
    public Object length() { return null; }
    public String substring(int arg0, Object arg1) { return null; }
}
