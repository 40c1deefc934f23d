/*
 * Sends civil.storage.CreateStorageStrategy for one device channel with a chosen strategyId.
 * build() serializes data to JSON for buildCivilApi, and the Response from createResponse() turns
 * the reply object into ResponseData with Gson.
 */
package com.telberen.client.api.civil.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class CreateStorageStrategy extends CivilApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public String channelId;
        /**
         * As a primitive long, strategyId is written even when never set, as 0. The two strings
         * are dropped by Gson while they are null.
         */
        public long strategyId;
    }

    public static class ResponseData {
        public int _nouse;
    }

    @Override
    public boolean build() {
        return this.buildCivilApi("civil.storage.CreateStorageStrategy",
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
                // The JSON object is turned back into text and parsed again. A JsonParseException
                // is printed and not rethrown, leaving data null.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
