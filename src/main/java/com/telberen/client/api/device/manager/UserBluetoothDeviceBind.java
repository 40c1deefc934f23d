/*
 * Binds a Bluetooth device to the current user. The caller fills the token, uuid, name, model,
 * position and deviceId, then build() sends them as JSON. parseData reads back the bound account
 * and a bind status.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UserBluetoothDeviceBind extends SaasApiRequest {

    public RequestData data;

    public UserBluetoothDeviceBind() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        String jData = new Gson().toJson(data);
        // Every request field is a String, so each set value goes out as a JSON string and each
        // null one is left out.
        return buildSaasApi("device.manager.UserBluetoothDeviceBind", jData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {

        public String deviceToken;

        public String uuid;

        public String name;

        public String deviceModel;

        /**
         * Coordinates are held as text, so a value set as "120.15" is sent as the string "120.15",
         * not as a JSON number.
         */
        public String longitude;

        public String latitude;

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
        public String userAccount;
        /**
         * A String, so a boolean or number in the result arrives as its text form, for example
         * true becomes "true".
         */
        public String bindStatus;
    }
}
