/*
 * Lists the wifi networks reported for the device in data.deviceId through "/device/wifi/info".
 * Only url and deviceId are sent. The reply is parsed into an infos list of InfosElement entries
 * and an enable value.
 */
package com.telberen.client.api.transfer.wifi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WifiInfos extends SaasApiRequest {
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            final Gson gson = new Gson();
            try {
                // On a JsonParseException the list and enable are not read at all. data stays null
                // and only the stack trace is printed.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public static class InfosElement {
            /**
             * BSSID and SSID must keep these exact upper-case names to match the reply keys.
             */
            public String BSSID;
            public String status;
            public String auth;
            public String SSID;
            /**
             * Stays 0 if the entry has no intensity key.
             */
            public int intensity;

        }
        /**
         * Stays an empty list when the reply has no infos key.
         */
        public List<InfosElement> infos = new ArrayList<InfosElement>();
        /**
         * Held as a String, so callers compare its text rather than test a boolean.
         */
        public String enable;

    }

    @Override
    public TelberenResponse createResponse() {
        return new WifiInfos.Response();
    }

    public WifiInfos() {
    }

    public static class RequestData {
        public final String url = "/device/wifi/info";
        public String deviceId;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        final Gson gson = new Gson();
        return buildSaasApi("transfer.wifi.WifiInfos", gson.toJson(data), "217731");
    }
}
