/*
 * Fetches an address from the "/speed/server" path and parses it into ResponseData.addr. The
 * request takes no caller input. RequestData holds only url and _nouse, so each build() produces
 * the same JSON.
 */
package com.telberen.client.api.transfer.wifi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class WifiCheckAddrGet extends SaasApiRequest {
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            final Gson gson = new Gson();
            try {
                // If the reply has no addr key, data is set but addr stays null. If parsing
                // throws, data itself stays null.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String addr;
    }

    @Override
    public TelberenResponse createResponse() {
        return new WifiCheckAddrGet.Response();
    }

    public WifiCheckAddrGet() {
    }

    public static class RequestData {
        public final String url = "/speed/server";
        /**
         * This int is never null, so Gson always writes it: the body holds the url plus
         * "_nouse":0.
         */
        public int _nouse;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        final Gson gson = new Gson();
        return buildSaasApi("transfer.wifi.WifiCheckAddrGet", gson.toJson(data), "217731");
    }
}
