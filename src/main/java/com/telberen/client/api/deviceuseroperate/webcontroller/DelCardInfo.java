/*
 * Deletes one card record chosen by a numeric id. build() turns data into JSON with Gson and
 * passes it, with the API name and code "224150", to buildSaasApi, returning that call's result.
 * The reply is mapped onto ResponseData, which holds a single int field.
 */
package com.telberen.client.api.deviceuseroperate.webcontroller;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 删除卡片
 */
public class DelCardInfo extends SaasApiRequest {
    public RequestData data;

    public DelCardInfo() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        String jsonString = new Gson().toJson(data);
        return buildSaasApi("deviceuseroperate.webcontroller.DelCardInfo", jsonString, "224150");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * This is a primitive long, so an unset id is still serialized as 0 rather than left out.
         */
        public long id;//唯一id
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A parse failure only prints the trace and leaves data null.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }
}
