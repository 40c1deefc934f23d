/*
 * Sends a definition string for a device through device.info.SetStreamDefinition. The constructor
 * creates data for the caller to fill. build() serializes data with Gson for buildSaasApi.
 * createResponse() returns a Response whose ResponseData holds only _nouse.
 */
package com.telberen.client.api.device.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetStreamDefinition extends SaasApiRequest {

    public RequestData data;

    public static class RequestData {
        public String deviceId;
        /**
         * Both are Strings, and Gson drops null ones, so an unset definition is simply absent from
         * the request.
         */
        public String definition;
    }

    public static class ResponseData {
        /**
         * Other reply keys are ignored by Gson, so this object carries nothing else from the
         * reply.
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
                // A JsonParseException is printed and swallowed, and data stays null.
                err.printStackTrace();
            }
        }
    }

    public SetStreamDefinition() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return this.buildSaasApi("device.info.SetStreamDefinition", new Gson().toJson(data),
                "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
