/*
 * Sends civil.storage.DeleteCloudRecordBatch for a device channel, a record type and a
 * beginTime–endTime range, and reads back recordNum. Both the request body and the reply go
 * through Gson.
 */
package com.telberen.client.api.civil.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class DeleteCloudRecordBatch extends CivilApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String channelId;
        public String deviceId;
        public String type;
        /**
         * Both bounds are primitive longs, so they are sent as 0 when left unset rather than
         * omitted.
         */
        public long beginTime;
        public long endTime;
    }

    public static class ResponseData {
        /**
         * This is filled from the reply's recordNum key and stays 0 if that key is absent.
         */
        public int recordNum;
    }

    @Override
    public boolean build() {
        return this.buildCivilApi("civil.storage.DeleteCloudRecordBatch",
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
                // A JsonParseException is printed and not rethrown, so data is left null.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
