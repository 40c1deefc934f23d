/*
 * Writes enable and pushPeriod values for a deviceId, apId and type through
 * device.info.ApSwitchSet. The constructor makes data and the caller sets its fields. build()
 * serializes them with Gson for buildSaasApi, and createResponse() returns a Response carrying
 * only _nouse.
 */
package com.telberen.client.api.device.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ApSwitchSet extends SaasApiRequest {

    public RequestData data;

    public static class RequestData {
        public String deviceId;
        public String pushPeriod;
        public String apId;
        /**
         * enable is a String here, so it is sent as a JSON string rather than a boolean, and left
         * out entirely when null.
         */
        public String enable;
        public String type;
    }

    public static class ResponseData {
        /**
         * Gson ignores reply keys other than _nouse, so the parsed object keeps nothing from the
         * reply body but this one field.
         */
        public int _nouse;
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
                // Printed and swallowed, so data remains null.
                err.printStackTrace();
            }
        }
    }

    public ApSwitchSet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return this.buildSaasApi("device.info.ApSwitchSet", new Gson().toJson(data),
                "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
