/*
 * Updates a device identified by its code, sending name, credentials and preferred stream settings
 * under civil.p2p.ModifyP2PDevice. build serializes data, and the Response from createResponse
 * maps the reply onto ResponseData.
 */
package com.telberen.client.api.civil.p2p;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class ModifyP2PDevice extends CivilApiRequest {
    public static class RequestData {
        /**
         * These fields match BindP2PDevice.RequestData one for one, and null ones are left out of
         * the JSON under Gson's default settings.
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
         * Only _nouse is read from the reply, as 0 when missing.
         */
        public int _nouse;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.p2p.ModifyP2PDevice", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new ModifyP2PDevice.Response();
    }

    public static class Response extends CivilApiResponse {
        public ModifyP2PDevice.ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // Parse failures are printed and swallowed, so data stays null on a Response fresh
                // from createResponse.
                data = gson.fromJson(jsonData.toString(), ModifyP2PDevice.ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }
}
