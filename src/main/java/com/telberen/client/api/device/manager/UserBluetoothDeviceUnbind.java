/*
 * Unbinds a Bluetooth device given only its deviceId. build() sends that field as JSON, and the
 * reply fills the _nouse-only ResponseData.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UserBluetoothDeviceUnbind extends SaasApiRequest {

    public RequestData data;

    public UserBluetoothDeviceUnbind() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        String jData = new Gson().toJson(data);
        // Same fixed code and Gson step as the other device.manager requests; only the method name
        // string differs.
        return buildSaasApi("device.manager.UserBluetoothDeviceUnbind", jData, "217731");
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
                // When parsing fails, data is not reset. A Response object reused across calls
                // could therefore still hold the previous data.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }
}
