/*
 * Queries a device's SIM settings: number, apn, userName, userPW and authMode. Only the url
 * constant and deviceId are sent. The reply is mapped onto ResponseData by field name.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SIMInfoGet extends SaasApiRequest {
    public SIMInfoGet.RequestData data = new SIMInfoGet.RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.device.SIMInfoGet",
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
                // On a parse error the trace is printed and data stays null.
                data = gson.fromJson(js.toString(),ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Gson matches reply keys to these field names exactly, so renaming a field stops it from
         * being filled.
         */
        public String number;
        public String apn;
        public String userName;
        public String userPW;
        public String authMode;
    }

    public static class RequestData {
        public final String url = "/device/sim/query";
        public String deviceId;
    }
}
