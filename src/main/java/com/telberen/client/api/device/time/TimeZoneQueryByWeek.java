/*
 * Queries a device's time-zone settings by week, sending only `deviceId`. `build()` serializes
 * `data` and passes it to `buildSaasApi`. `createResponse()` provides the `Response` whose
 * `parseData` maps the reply with Gson into `ResponseData`.
 */
package com.telberen.client.api.device.time;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class TimeZoneQueryByWeek extends SaasApiRequest {
    public static class RequestData {
        public String deviceId;
    }

    public static class ResponseData {
        public String areaIndex;
        public String areaDesc;
        public String offset;
        /**
         * If the reply has no `timeZone` key this stays 0, which cannot be told apart from a real
         * value of 0.
         */
        public int timeZone;
        public String beginSunTime;
        public String endSunTime;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("device.time.TimeZoneQueryByWeek", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
