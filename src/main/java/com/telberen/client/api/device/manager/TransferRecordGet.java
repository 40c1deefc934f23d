/*
 * Looks up the transfer record of a device by deviceId. build() sends that one field as JSON.
 * parseData reads back the account and time of the record as plain strings.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class TransferRecordGet extends SaasApiRequest {

    public RequestData data;

    public TransferRecordGet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        String jData = new Gson().toJson(data);
        // With deviceId null, Gson's default drops it and the body is {}.
        return buildSaasApi("device.manager.TransferRecordGet", jData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {

        public String deviceId;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject result) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(result.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String account;
        /**
         * Kept as the raw string from the result. No date parsing happens here, and it is null
         * when the key is missing.
         */
        public String time;
    }
}
