/*
 * Requests a new key for a device and returns its value, identifier, times and name. The caller
 * sets data's fields, including zero or more effect periods, and build serializes data with Gson
 * for buildSaasApi, along with the method name and a fixed code string. createResponse gives a
 * Response whose parseData maps the reply onto ResponseData.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GenerateSnapkey extends SaasApiRequest {
    public RequestData data;
    public GenerateSnapkey() {
        this.data = new RequestData();
    }
    @Override
    public boolean build() {
        return this.buildSaasApi("things.control.GenerateSnapkey", new Gson().toJson(data), "217731");
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    // request:

    public static class RequestData {
        public String deviceId;
        public String accessToken;
        public String type;
        /**
         * effectTime and number are primitives, so Gson always writes them, as 0 when never set.
         * The String fields are left out while they are null.
         */
        public int effectTime;
        public List<EffectPeriodElement> effectPeriod;
        public int number;
        public String account;
        public String name;
        public RequestData() {
            // Starting with an empty list means an untouched request sends effectPeriod as an
            // empty JSON array instead of leaving the key out.
            this.effectPeriod = new ArrayList<EffectPeriodElement>();
        }
        public static class EffectPeriodElement {
            public String period;
            public String beginTime;
            public String endTime;
        }
    }

    // response:

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException excep) {
                excep.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String key;
        public String keyId;
        public String localTime;
        public String utcTime;
        public String name;
    }
}
