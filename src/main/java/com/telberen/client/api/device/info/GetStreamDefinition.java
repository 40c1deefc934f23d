/*
 * Reads a definition string for one device through device.info.GetStreamDefinition. The
 * constructor creates data to hold deviceId. build() serializes data with Gson for buildSaasApi.
 * createResponse() returns the Response that fills ResponseData.
 */
package com.telberen.client.api.device.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetStreamDefinition extends SaasApiRequest {

    public RequestData data;

    public static class RequestData {
        /**
         * If deviceId is left null, Gson omits it and the request body is an empty JSON object.
         */
        public String deviceId;
    }

    public static class ResponseData {
        /**
         * Null when the reply has no definition key.
         */
        public String definition;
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
                // Parse errors are printed and not rethrown, and data stays null.
                err.printStackTrace();
            }
        }
    }

    public GetStreamDefinition() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return this.buildSaasApi("device.info.GetStreamDefinition", new Gson().toJson(data),
                "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
