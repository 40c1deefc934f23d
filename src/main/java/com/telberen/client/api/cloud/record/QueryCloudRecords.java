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
 * Request for "cloud.record.QueryCloudRecords". Gson writes each public field of data as a JSON
 * key of the same name, so renaming a field changes what is sent.
 */
public class QueryCloudRecords extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // The JSON is made here, so changes to data after build() are not in this string.
        return this.buildSaasApi("cloud.record.QueryCloudRecords", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {

        public String deviceId;
        public String channelId;
        /**
         * Gson always writes primitives, so an unset recordId or count goes out as 0.
         */
        public long recordId;
        public int count;
        /**
         * 1:开始时间之前10分钟得到录像
         * 2:结束事件之后10分钟得到录像
         * 3:00:00 00:00 - 00:00 23:59
         * 4:按分钟查询
         */
        public String type;
        /**
         * 查询开始时间
         */
        public String localBeginTime;
        /**
         * 查询结束时间
         */
        public String localEndTime;

    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {

            Gson gson = new Gson();
            try {
                // If parsing fails, the exception is only printed and data stays null on a fresh
                // Response.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    public static class ResponseData {

        /**
         * Stays an empty list when the reply has no records key.
         */
        public List<RecordsElement> records = new ArrayList<>();

        public static class RecordsElement {

            public long recordId;
            public String recordPath;
            /**
             * 开始时间
             */
            public String localBeginTime;
            /**
             * 结束时间
             */
            public String localEndTime;
            public long size;
            public String type;
            public int encryptMode;
            public String region;
            public String thumbUrl;

        }

    }

}
