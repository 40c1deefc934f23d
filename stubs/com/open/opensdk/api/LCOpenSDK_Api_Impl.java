// Stand-in for the device SDK class com.open.opensdk.api.LCOpenSDK_Api_Impl (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.open.opensdk.api;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.client.ProxyServerParameter;

public class LCOpenSDK_Api_Impl implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public static BaseResponse request(BaseRequest arg0, int arg1) { return null; }
    public static BaseResponse request(BaseRequest arg0, int arg1, ProxyServerParameter arg2) { return null; }
    public static boolean setHost(String arg0, int arg1) { return false; }
    public static boolean setHostEx(String arg0, String arg1, int arg2) { return false; }
}
