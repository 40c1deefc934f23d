/*
 * Reads the current wifi link state of the device in data.deviceId from "/device/wifi/current".
 * parseData turns the reply into ResponseData, which holds the link flag, SSID, signal strength,
 * channel and intensity.
 */
package com.telberen.client.api.transfer.wifi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class WifiCurrentConnectionInfo extends SaasApiRequest {
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            final Gson gson = new Gson();
            try {
                // Gson matches reply keys to field names exactly, case included, because no
                // annotations rename them.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public boolean linkEnable;
        /**
         * Renaming this field to follow Java style would break the match with the "SSID" key and
         * leave it null.
         */
        public String SSID;
        public String sigStrength;
        public String channel;
        /**
         * A missing intensity key leaves 0, and a missing linkEnable leaves false. Those defaults
         * can't be told apart from real values.
         */
        public int intensity;
    }

    @Override
    public TelberenResponse createResponse() {
        return new WifiCurrentConnectionInfo.Response();
    }

    public WifiCurrentConnectionInfo() {
    }

    public static class RequestData {
        public final String url = "/device/wifi/current";
        public String deviceId;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        final Gson gson = new Gson();
        return buildSaasApi("transfer.wifi.WifiCurrentConnectionInfo", gson.toJson(data), "217731");
    }
}
