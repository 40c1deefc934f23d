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
 * Request for "cloud.record.QueryCondensedRecords". The JSON body is data serialized by Gson, so
 * the field names are the keys.
 */
public class QueryCondensedRecords extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return this.buildSaasApi("cloud.record.QueryCondensedRecords", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * count and type are Strings, so Gson sends them quoted, for example "20" rather than 20.
     * recordId is always sent, as 0 if unset.
     */
    public static class RequestData {

        /**
         * 录像ID
         */
        public long recordId;
        /**
         * 条数
         */
        public String count;
        /**
         * 0:收藏视频 1 最近视频 2 报警录像
         */
        public String type;

    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {

            Gson gson = new Gson();
            try {
                // On failure the exception is printed and data stays null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    public static class ResponseData {

        public List<RecordsElement> records = new ArrayList<>();

        public static class RecordsElement {

            public String deviceId;
            public String channelId;
            public String channelName;
            public long recordId;
            public String type;
            public String startTime;
            public String recordPath;
            /**
             * timeLength and size are ints. A value past int range throws in Gson, and the catch
             * in parseData then drops the whole reply.
             */
            public int timeLength;
            public String region;
            public int size;
            public String thumbUrl;

        }

    }

}
