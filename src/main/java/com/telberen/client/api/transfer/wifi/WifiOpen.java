/*
 * Sends the "/device/wifi/open" command for the device in data.deviceId. The body is url plus
 * deviceId. The reply maps to a ResponseData that holds only _nouse.
 */
package com.telberen.client.api.transfer.wifi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class WifiOpen extends SaasApiRequest {
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            final Gson gson = new Gson();
            try {
                // If parsing throws, only the stack trace is printed and data remains null.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

    @Override
    public TelberenResponse createResponse() {
        return new WifiOpen.Response();
    }

    public WifiOpen() {
    }

    public static class RequestData {
        public final String url = "/device/wifi/open";
        /**
         * Must be set before build(), since build() serializes it right then. If left null, Gson
         * leaves it out of the JSON.
         */
        public String deviceId;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        final Gson gson = new Gson();
        return buildSaasApi("transfer.wifi.WifiOpen", gson.toJson(data), "217731");
    }
}
