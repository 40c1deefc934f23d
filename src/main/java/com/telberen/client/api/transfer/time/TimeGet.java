/*
 * Reads a device's clock. The request carries only the device id and the fixed url, which build
 * serialises with Gson for buildSaasApi. parseData copies the reply's time string into
 * ResponseData.
 */
package com.telberen.client.api.transfer.time;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class TimeGet extends SaasApiRequest {

    public static class ResponseData {
        /* Format: yyyy/MM/dd HH:mm:ss */
        public String time;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject response) {
            Gson gson = new Gson();

            try {
                // The time text is kept as returned and is not parsed into a date. If Gson throws
                // JsonParseException, data remains null.
                data = gson.fromJson(response.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        /**
         * With deviceId unset, the body is just {"url":"/device/time/query"}, because Gson drops
         * null fields.
         */
        public final String url = "/device/time/query";
        public String deviceId;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("transfer.time.TimeGet", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
