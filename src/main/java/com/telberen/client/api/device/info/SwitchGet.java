/*
 * Reads a boolean enable state for a deviceId, type and channelId through device.info.SwitchGet.
 * The caller fills data, and build() serializes it with Gson for buildSaasApi. createResponse()
 * returns the Response that parses the reply into ResponseData.
 */
package com.telberen.client.api.device.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SwitchGet extends SaasApiRequest {

    public RequestData data;

    public static class RequestData {
        /**
         * All three are Strings, and any left null are omitted from the JSON by Gson.
         */
        public String deviceId;
        public String type;
        public String channelId;
    }

    public static class ResponseData {
        /**
         * False both for an explicit false and for a reply without enable.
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
                // Parse failures are printed and data stays null.
                err.printStackTrace();
            }
        }
    }

    public SwitchGet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return this.buildSaasApi("device.info.SwitchGet", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
