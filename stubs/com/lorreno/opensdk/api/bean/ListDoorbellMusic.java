// Stand-in for the device SDK class com.lorreno.opensdk.api.bean.ListDoorbellMusic (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;
import java.util.List;
import org.json.JSONObject;

public class ListDoorbellMusic extends BaseRequest {
    public ListDoorbellMusic_DATA data = new ListDoorbellMusic_DATA();
    @Override public boolean build(int index) { return buildApi("listDoorbellMusic", Utils.toJSONByBean(data), index, "T"); }
    @Override public BaseResponse createResponse() { return new Response(); }
    public static class Response extends BaseResponse {
        public ResponseData data;
        @Override public void parseData(JSONObject json) { data = Utils.toBeanByJSON(json, ResponseData.class); }
    }
    public static class ResponseData {
        /** The index of the ring in use. */
        public int ringIndex;
        public List<ListElement> list = new java.util.ArrayList<>();
        public static class ListElement {
            public int index;
            public String name;
        }
    }
}
