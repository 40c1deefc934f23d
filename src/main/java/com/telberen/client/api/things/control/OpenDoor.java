/*
 * Sends an open command for the device given by deviceId. build serializes the request with Gson
 * for buildSaasApi, with the method name and a fixed code string. The Response parses a reply
 * whose only mapped field is _nouse.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class OpenDoor extends SaasApiRequest {
    public RequestData data;
    public OpenDoor() {
        this.data = new RequestData();
    }
    @Override
    public boolean build() {
        return this.buildSaasApi("things.control.OpenDoor", new Gson().toJson(data), "217731");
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
                // A parse failure is only printed, so the caller sees data as null on a fresh
                // Response.
                excep.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }
}
