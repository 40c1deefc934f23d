/*
 * Sends the "/device/wifi/close" command for the device named in data.deviceId. The reply body
 * maps to ResponseData, which holds nothing but _nouse.
 */
package com.telberen.client.api.transfer.wifi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class WifiClose extends SaasApiRequest {
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            final Gson gson = new Gson();
            try {
                // A parse failure is only printed, so callers must expect data to be null.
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
        return new WifiClose.Response();
    }

    public WifiClose() {
    }

    public static class RequestData {
        public final String url = "/device/wifi/close";
        /**
         * If deviceId is left null, Gson's default settings drop the key from the JSON rather than
         * send a null.
         */
        public String deviceId;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        final Gson gson = new Gson();
        // The JSON reflects data as it is now. Set deviceId before calling build().
        return buildSaasApi("transfer.wifi.WifiClose", gson.toJson(data), "217731");
    }
}
