/*
 * Sets a boolean enable state for a deviceId, type and channelId through device.info.SwitchSet.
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

public class SwitchSet extends SaasApiRequest {

    public RequestData data;

    public static class RequestData {
        public String deviceId;
        public String type;
        /**
         * The only primitive here, so it is sent as false when unset, while null Strings are left
         * out.
         */
        public boolean enable;
        public String channelId;
    }

    public static class ResponseData {
        /**
         * Stays 0 unless the reply has a _nouse key, because Gson skips unmatched keys.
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
                // Printed and not rethrown, so callers must handle a null data.
                err.printStackTrace();
            }
        }
    }

    public SwitchSet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return this.buildSaasApi("device.info.SwitchSet", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
