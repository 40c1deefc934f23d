/*
 * Reads the storage strategy of a device channel through civil.storage.GetStorageStrategy. Gson
 * maps the reply into ResponseData. Its shape is GetDefaultStorage.ResponseData plus a hasDefault
 * flag, with the descriptive fields nested in strategyInfo.
 */
package com.telberen.client.api.civil.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class GetStorageStrategy extends CivilApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public String channelId;
    }

    public static class ResponseData {
        public long strategyId;
        /**
         * This is false both when the reply says false and when the key is absent, so the two
         * cases cannot be told apart here.
         */
        public boolean hasDefault;
        public long beginTime;
        public long endTime;
        public int status;
        public int timeLeft;
        /**
         * This is its own type even though its fields match
         * GetDefaultStorage.ResponseData.StrategyInfo. Values must be copied field by field to
         * move between the two.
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
         * This is pre-built so that a reply without strategyInfo leaves a default-valued object
         * instead of null.
         */
        public StrategyInfo strategyInfo = new StrategyInfo();

    }

    @Override
    public boolean build() {
        // A null deviceId or channelId is not written into the request body.
        return this.buildCivilApi("civil.storage.GetStorageStrategy",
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
                // On JsonParseException the trace goes to standard error and data stays null.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
