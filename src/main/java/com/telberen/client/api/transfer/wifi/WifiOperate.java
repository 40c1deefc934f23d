/*
 * Sends a wifi connection command to "/device/wifi/operate" for data.deviceId. The four values in
 * data.content go into the JSON as a nested "content" object. The reply maps to a ResponseData
 * holding only _nouse.
 */
package com.telberen.client.api.transfer.wifi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class WifiOperate extends SaasApiRequest {
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            final Gson gson = new Gson();
            try {
                // The reply carries no fields beyond _nouse, so a null data here signals a parse
                // failure, not missing content.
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
        return new WifiOperate.Response();
    }

    public WifiOperate() {
    }

    public static class RequestData {
        public final String url = "/device/wifi/operate";
        public String deviceId;
        public static class Content {
            /**
             * Passed through as text. No values are checked here before sending.
             */
            public String link;
            public String password;
            public String BSSID;
            /**
             * Any of these four left null is dropped from the JSON by Gson's default settings, so
             * only the fields that were set are sent.
             */
            public String SSID;

        }
        /**
         * Created up front so callers can fill data.content fields directly.
         */
        public Content content = new Content();

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        final Gson gson = new Gson();
        return buildSaasApi("transfer.wifi.WifiOperate", gson.toJson(data), "217731");
    }
}
