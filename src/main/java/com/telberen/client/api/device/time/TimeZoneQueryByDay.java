/*
 * Queries a device's time-zone settings by day. Only `deviceId` is sent. The reply is read into
 * `ResponseData`, which carries the by-day fields plus `mode` and the week daylight-saving bounds.
 * Gson ignores reply keys with no matching field, and a field whose key is absent keeps its
 * default.
 */
package com.telberen.client.api.device.time;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class TimeZoneQueryByDay extends SaasApiRequest {
    public static class RequestData {
        public String deviceId;
    }

    public static class ResponseData {
        public String areaIndex;
        public String areaDesc;
        public String hourFormat;
        public String offset;
        /**
         * This field is an int, while the config requests send `timeZone` as a String, so values
         * copied between them need converting. A non-numeric reply value throws a Gson syntax
         * exception, which is a `JsonParseException` and is caught below.
         */
        public int timeZone;
        public String beginSunTime;
        public String endSunTime;
        public String mode;
        public String beginWeekSunTime;
        public String endWeekSunTime;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // On a parse failure the stack trace is only printed. `data` keeps its prior
                // value, which is null on a fresh `Response`, so callers must check for null.
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.time.TimeZoneQueryByDay", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
