/*
 * Queries a device's mobile signal details: type, intensity and sigStrength, all as strings. Only
 * url and deviceId go into the request body, serialized by Gson in build.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SIMSignalInfoGet extends SaasApiRequest {
    public SIMSignalInfoGet.RequestData data = new SIMSignalInfoGet.RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.SIMSignalInfoGet",
                new Gson().toJson(data),"217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject js) {
            Gson gson = new Gson();
            try {
                // A parse failure prints the trace and leaves data null.
                data = gson.fromJson(js.toString(),ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String type;
        public String intensity;
        /**
         * Values are kept as the strings received, so any numeric comparison needs the caller to
         * parse them first.
         */
        public String sigStrength;
    }

    public static class RequestData {
        public final String url = "/device/2G4G/query";
        public String deviceId;
    }
}
