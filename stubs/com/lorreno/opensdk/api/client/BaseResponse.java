// Stand-in for the device SDK class com.lorreno.opensdk.api.client.BaseResponse (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.lorreno.opensdk.api.client;

import org.json.JSONObject;

public class BaseResponse implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public boolean getApiRetCode() { return false; }
    public boolean getCode() { return false; }
    public Object getDesc() { return null; }
    public boolean parse(Object arg0) { return false; }
    public void parseData(JSONObject obj) {}
    public String setBody(String arg0) { return null; }
    public int setCode(int arg0) { return 0; }
    public String setDesc(String arg0) { return null; }
}
