package com.telberen.client.api.cloud.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Request for "cloud.record.QueryCompressedRecords". The body is data serialized by Gson, so the
 * field names are the JSON keys.
 */
public class QueryCompressedRecords extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return this.buildSaasApi("cloud.record.QueryCompressedRecords", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {

        /**
         * Gson leaves null strings out, so an unset deviceId or channelId is absent from the body
         * rather than sent as null.
         */
        public String deviceId;
        /**
         * 通道ID 默认”0”
         */
        public String channelId;

    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {

            Gson gson = new Gson();
            try {
                // A JsonParseException is printed and not rethrown, and data then stays null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    public static class ResponseData {

        /**
         * Kept as an empty list if the reply omits records.
         */
        public List<RecordsElement> records = new ArrayList<>();

        public static class RecordsElement {

            /**
             * 录像ID
             */
            public long recordId;
            /**
             * 录像时长
             */
            public long recordLength;
            public String createTime;
            public String recordPath;
            /**
             * 录像大小
             */
            public long size;
            public int encryptMode;
            public String region;
            public String thumbUrl;

        }

    }

}
