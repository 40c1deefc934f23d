/*
 * Looks up storage details for a card number through civil.storage.GetCardStorage. build() sends
 * cardNo as JSON. parseData fills a flat ResponseData whose fields match the strategy entries of
 * GetStorageStrategyList.
 */
package com.telberen.client.api.civil.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class GetCardStorage extends CivilApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        /**
         * This is the sole request field, so a null cardNo is dropped by Gson and the body becomes
         * {}.
         */
        public String cardNo;
    }

    public static class ResponseData {
        /**
         * Any field whose key is missing from the reply keeps its Java default: 0 for numbers,
         * false for the boolean, and null for Strings.
         */
        public long strategyId;
        public String name;
        public int timeLimit;
        public boolean hasTimeLimit;
        /**
         * streamInterval and fee are Strings while the other limits are ints. Gson's String
         * adapter also accepts a JSON number and stores its text.
         */
        public String streamInterval;
        public int snapInterval;
        public int recordStorageTimeLimit;
        public int alarmStorageTimeLimit;
        public String fee;
    }

    @Override
    public boolean build() {
        return this.buildCivilApi("civil.storage.GetCardStorage",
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
                // When Gson throws JsonParseException, the trace is printed and data is not
                // assigned.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
