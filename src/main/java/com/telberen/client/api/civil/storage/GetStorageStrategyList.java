/*
 * Lists strategies for a device through civil.storage.GetStorageStrategyList, keyed only by
 * deviceId. Gson turns each entry of the reply's strategies array into a StrategiesElement.
 */
package com.telberen.client.api.civil.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetStorageStrategyList extends CivilApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        /**
         * This is the only request field, so if it is null Gson sends {}.
         */
        public String deviceId;
    }

    public static class ResponseData {
        /**
         * This carries the descriptive strategy fields without the beginTime, endTime, status and
         * timeLeft found in GetDevStorageList's element. Missing keys leave defaults.
         */
        public static class StrategiesElement {
            public long strategyId;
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
         * This is empty until Gson fills it. A reply lacking strategies keeps it empty.
         */
        public List<StrategiesElement> strategies = new ArrayList<>();

    }

    @Override
    public boolean build() {
        return this.buildCivilApi("civil.storage.GetStorageStrategyList",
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
