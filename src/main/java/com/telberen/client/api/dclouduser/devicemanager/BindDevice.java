/*
 * Builds a call to dclouduser.devicemanager.BindDevice from a code and a device id and reads back
 * a single result string. build serializes data with Gson when called, and the Response from
 * createResponse fills its data through parseData.
 */
package com.telberen.client.api.dclouduser.devicemanager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class BindDevice extends SaasApiRequest {
    public static class RequestData {
        public String code;
        public String deviceId;
    }

    public static class ResponseData {
        public String result;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
				public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // The org.json object is turned back into text so Gson can map it; if mapping
                // fails the trace is printed and data stays null on a fresh Response.
                data = gson.fromJson(json.toString(),ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public RequestData data;

    public BindDevice() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dclouduser.devicemanager.BindDevice", new Gson().toJson(data), "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
