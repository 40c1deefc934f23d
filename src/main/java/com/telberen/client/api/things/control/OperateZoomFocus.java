/*
 * Sends a zoom or focus operation to one channel of a device, described by type and action
 * strings. build serializes the fields with Gson for buildSaasApi, with the method name and a
 * fixed code string. The reply maps only onto _nouse.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class OperateZoomFocus extends SaasApiRequest {
    public RequestData data;
    public OperateZoomFocus() {
        this.data = new RequestData();
    }
    @Override
    public boolean build() {
        return this.buildSaasApi("things.control.OperateZoomFocus", new Gson().toJson(data), "217731");
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    // request:

    public static class RequestData {
        public String deviceId;
        /**
         * channelId is a String here, while GetZoomFocus sends channels as Integers. A channel
         * number must be converted, so 1 becomes "1", and it is written as a JSON string.
         */
        public String channelId;
        public String type;
        public String action;
    }

    // response:

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException excep) {
                excep.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }
}
