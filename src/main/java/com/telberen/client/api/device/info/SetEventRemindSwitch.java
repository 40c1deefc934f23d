/*
 * Sets the boolean enable state for a deviceId and type through device.info.SetEventRemindSwitch.
 * Callers fill data, and build() serializes it with Gson for buildSaasApi. createResponse()
 * supplies a Response whose ResponseData has only _nouse.
 */
package com.telberen.client.api.device.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetEventRemindSwitch extends SaasApiRequest {

    public RequestData data;

    public static class RequestData {
        public String deviceId;
        public String type;
        /**
         * A primitive, so it is always sent, and forgetting to set it sends false.
         */
        public boolean enable;
    }

    public static class ResponseData {
        /**
         * Gson ignores unmatched keys, so this is 0 unless the reply carries _nouse.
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
                // Printed and swallowed, so data can be null afterwards.
                err.printStackTrace();
            }
        }
    }

    public SetEventRemindSwitch() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return this.buildSaasApi("device.info.SetEventRemindSwitch", new Gson().toJson(data),
                "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
