/*
 * Reads the default storage strategy of a device channel through civil.storage.GetDefaultStorage.
 * Gson maps the reply into ResponseData, with the strategy's descriptive fields nested under
 * strategyInfo. Those nested fields have the same names and types as
 * GetStorageStrategy.ResponseData.StrategyInfo, but the two are separate classes.
 */
package com.telberen.client.api.civil.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class GetDefaultStorage extends CivilApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public String channelId;
    }

    public static class ResponseData {
        public long strategyId;
        public long beginTime;
        public long endTime;
        public int status;
        public int timeLeft;
        /**
         * This maps the reply's strategyInfo object. Its fields match the flat fields of
         * GetCardStorage.ResponseData, except strategyId, which sits one level up in this
         * ResponseData.
         */
        public static class StrategyInfo {
            public String name;
            public int timeLimit;
            public boolean hasTimeLimit;
            public String streamInterval;
            public int snapInterval;
            public int recordStorageTimeLimit;
            public int alarmStorageTimeLimit;
            public String fee;
        }
        /**
         * This is pre-built so that a reply lacking strategyInfo still leaves a non-null object
         * holding default values. An explicit null in the reply overwrites it.
         */
        public StrategyInfo strategyInfo = new StrategyInfo();
    }

    @Override
    public boolean build() {
        return this.buildCivilApi("civil.storage.GetDefaultStorage",
                new Gson().toJson(this.data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is printed and not rethrown, so data remains null.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
