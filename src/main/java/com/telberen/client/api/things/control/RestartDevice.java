/*
 * Sends a restart command for the device given by deviceId. build serializes the request with Gson
 * for buildSaasApi, with the method name and a fixed code string. createResponse returns a
 * Response that maps the reply only onto _nouse.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class RestartDevice extends SaasApiRequest {
    public RequestData data;
    public RestartDevice() {
        this.data = new RequestData();
    }
    @Override
    public boolean build() {
        // An unset deviceId is null, so Gson omits it and the payload becomes an empty JSON
        // object, {}.
        return this.buildSaasApi("things.control.RestartDevice", new Gson().toJson(data), "217731");
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    // request:

    public static class RequestData {
        public String deviceId;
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
