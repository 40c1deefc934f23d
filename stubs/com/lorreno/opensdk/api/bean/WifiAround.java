// Stand-in for the device SDK class com.lorreno.opensdk.api.bean.WifiAround (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;
import java.util.List;
import org.json.JSONObject;

public class WifiAround extends BaseRequest {
    public WifiAround_DATA data = new WifiAround_DATA();
    @Override public boolean build(int index) { return buildApi("wifiAround", Utils.toJSONByBean(data), index, "T"); }
    @Override public BaseResponse createResponse() { return new Response(); }
    public static class Response extends BaseResponse {
        public ResponseData data;
        @Override public void parseData(JSONObject json) { data = Utils.toBeanByJSON(json, ResponseData.class); }
    }
    public static class ResponseData {
        public boolean enable;
        public List<WLanElement> wLan = new java.util.ArrayList<>();
        public static class WLanElement {
            public String ssid;
            public String bssid;
            public String auth;
            public int intensity;
            public int linkStatus;
        }
    }
}
