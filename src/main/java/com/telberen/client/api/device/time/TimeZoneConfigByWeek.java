/*
 * Builds the request that sets a device's time-zone settings by week, in the same way as the
 * by-day variant. The caller fills `data`, then `build()` serializes it with Gson and hands it to
 * `buildSaasApi` under this call's name. `createResponse()` returns the `Response` whose
 * `parseData` maps the reply.
 */
package com.telberen.client.api.device.time;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class TimeZoneConfigByWeek extends SaasApiRequest {
    /**
     * These fields match the by-day config but have no `hourFormat`. Every field is a String, so
     * each unset one is left out of the request JSON.
     */
    public static class RequestData {
        public String deviceId;
        public String areaIndex;
        public String areaDesc;
        public String offset;
        public String timeZone;
        public String beginSunTime;
        public String endSunTime;
    }

    public static class ResponseData {
        public int _nouse;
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
        return buildSaasApi("device.time.TimeZoneConfigByWeek", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
