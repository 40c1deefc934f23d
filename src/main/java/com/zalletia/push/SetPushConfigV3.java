/*
 * Posts the same push-settings payload through a plain request. build serializes RequestData with
 * Gson, and the local two-argument buildSaasApi re-parses that JSON, nests it under a "data" key,
 * and sets POST, the URI, the body and the JSON content type. Its Response parses code, desc and
 * data exactly as SetPushConfigV2's does, but without the date-header override.
 */
package com.zalletia.push;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenRequest;
import com.telberen.ecloud.client.TelberenResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same endpoint and payload as SetPushConfigV2, but sent as a plain TelberenRequest without the
 * extra signing headers.
 */
public class SetPushConfigV3 extends TelberenRequest {

    static public class Response extends TelberenResponse {
        public String retCodeStr = "";
        public ResponseData data;

        @Override
        public void parse() {
            try {
                JSONObject jsonObject = new JSONObject(getBody());
                retCodeStr = jsonObject.getString("code");
                apiRetDesc = jsonObject.optString("desc");
                // getJSONObject throws when "data" is missing or is not an object. The catch then
                // leaves data null and retCodeStr and apiRetDesc already set.
                JSONObject jo1 = jsonObject.getJSONObject("data");
                if (jo1 != null) {
                    parseData(jo1);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public void parseData(JSONObject jo) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jo.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }


    }

    public static class ResponseData {
        //临时占位
        public int _nouse;
    }

    /////////////  Request////////////////////////////////////////
    static public class RequestData {
        public String action;
        public long userName;
        public String appKey;
        public String clientPushId;
        public String sound;
        public String timeFormat;
        public String language;
        public int timezoneOffset;
        public String systemPushType;
    }


    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String apiPath = "messagecenter/push/setClientPushConfig";
        Gson gson = new Gson();
        // This calls the local two-argument overload below, not a base-class builder.
        return buildSaasApi(apiPath, gson.toJson(data));
    }

    // 将请求数据包装在"data"字段中，以JSON方式POST
    public boolean buildSaasApi(String apiPath, String jsonData) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Re-parsing turns the JSON string back into an object, so the body is nested, as in
            // {"data":{"action":...}}, rather than a quoted string.
            jsonObject.put("data", new JSONObject(jsonData));
        } catch (JSONException e) {
            e.printStackTrace();
            // Returns before any setter runs, so the method, URI and body stay as they were.
            return false;
        }
        setMethod(TelberenRequest.Method.POST);
        setUri(apiPath);
        setBody(jsonObject.toString());
        setContentType("application/json");
        return true;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
