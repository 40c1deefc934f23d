// Stand-in for the device SDK class com.lorreno.opensdk.api.bean.WifiCheckAddrGet (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;
import java.util.List;
import org.json.JSONObject;

public class WifiCheckAddrGet extends BaseRequest {
    public WifiCheckAddrGet_DATA data = new WifiCheckAddrGet_DATA();
    @Override public boolean build(int index) { return buildApi("wifiCheckAddrGet", Utils.toJSONByBean(data), index, "T"); }
    @Override public BaseResponse createResponse() { return new Response(); }
    public static class Response extends BaseResponse {
        public ResponseData data;
        @Override public void parseData(JSONObject json) { data = Utils.toBeanByJSON(json, ResponseData.class); }
    }
    public static class ResponseData {
        public String addr;
    }
}
