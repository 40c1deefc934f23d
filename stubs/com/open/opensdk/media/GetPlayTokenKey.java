// Stand-in for the device SDK class com.open.opensdk.media.GetPlayTokenKey (outside code, not served): part of the open SDK that talks to the devices and their cloud; a plain stand-in: it reaches nothing, its calls return empty defaults.
package com.open.opensdk.media;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;
import org.json.JSONObject;

public class GetPlayTokenKey extends BaseRequest implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    public GetPlayTokenKey_DATA data = new GetPlayTokenKey_DATA();
    @Override public boolean build(int index) { return buildApi("getPlayTokenKey", Utils.toJSONByBean(data), index, "T"); }
    @Override public BaseResponse createResponse() { return new Response(); }
    public static class Response extends BaseResponse implements java.io.Serializable {
        public GetPlayTokenKey_RESPONSE_DATA data;
        @Override public void parseData(JSONObject json) { data = Utils.toBeanByJSON(json, GetPlayTokenKey_RESPONSE_DATA.class); }
    }
}
