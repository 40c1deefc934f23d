/*
 * Reads an enable flag and a pushPeriod string for a deviceId, apId and type through
 * device.info.ApSwitchGet. The caller fills data, and build() serializes it with Gson for
 * buildSaasApi. createResponse() returns the Response that maps the reply onto ResponseData.
 */
package com.telberen.client.api.device.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ApSwitchGet extends SaasApiRequest {

    public RequestData data;

    public static class RequestData {
        /**
         * All three fields are Strings, and Gson's defaults leave any null one out of the JSON.
         */
        public String deviceId;
        public String apId;
        public String type;
    }

    public static class ResponseData {
        public String pushPeriod;
        /**
         * Defaults to false when the reply has no enable key, the same as an explicit false.
         */
        public boolean enable;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                Response.this.data = gson.fromJson(jsonObject.toString(),
                        ResponseData.class);
            } catch (JsonParseException err) {
                // Errors are only printed, and data stays null on a fresh Response.
                err.printStackTrace();
            }
        }
    }

    public ApSwitchGet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return this.buildSaasApi("device.info.ApSwitchGet", new Gson().toJson(data),
                "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
