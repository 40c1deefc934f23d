/*
 * Asks civil.storage.QueryCloudRecordBitmap about one month of a device channel's records of a
 * given type. It gets back a single bitmap string, which this code stores without interpreting it.
 */
package com.telberen.client.api.civil.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class QueryCloudRecordBitmap extends CivilApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String channelId;
        public String deviceId;
        public String type;
        /**
         * year and month are sent as plain ints, 0 when unset. No range check is made here, so any
         * value is serialized as given.
         */
        public int year;
        public int month;
    }

    public static class ResponseData {
        /**
         * This is null when the reply has no bitmap key.
         */
        public String bitmap;
    }

    @Override
    public boolean build() {
        return this.buildCivilApi("civil.storage.QueryCloudRecordBitmap",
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
                // If Gson cannot parse the reply, the trace is printed and data stays null.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
