/*
 * Binds a device by its code with a display name, credentials and preferred real-time and playback
 * stream settings. build serializes data for civil.p2p.BindP2PDevice, and the Response from
 * createResponse maps the reply onto ResponseData.
 */
package com.telberen.client.api.civil.p2p;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class BindP2PDevice extends CivilApiRequest {
    public static class RequestData {
        /**
         * Every field is a string, so any left null is omitted from the JSON body under Gson's
         * default settings.
         */
        public String deviceCode;
        public String deviceName;
        public String username;
        public String password;
        public String preferStreamReal;
        public String preferStreamPlayback;
    }

    public static class ResponseData {
        /**
         * Holds only _nouse, which reads 0 when the reply lacks that key.
         */
        public int _nouse;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.p2p.BindP2PDevice", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new BindP2PDevice.Response();
    }

    public static class Response extends CivilApiResponse {
        public BindP2PDevice.ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is printed and not rethrown, leaving data null on a fresh
                // Response.
                data = gson.fromJson(jsonData.toString(), BindP2PDevice.ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }
}
