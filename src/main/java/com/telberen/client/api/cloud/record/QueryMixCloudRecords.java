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
 * Request for "cloud.record.QueryMixCloudRecords". Gson writes data's public fields as JSON keys
 * with the same names.
 */
public class QueryMixCloudRecords extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return this.buildSaasApi("cloud.record.QueryMixCloudRecords", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {

        public String deviceId;
        /**
         * Starts as an empty list, so tag is sent as [] rather than left out when nothing is
         * added.
         */
        public List<String> tag = new ArrayList<>();
        public String channelId;
        public String localBeginTime;
        public String localEndTime;
        /**
         * recordId and count are always written, as 0 if unset.
         */
        public long recordId;
        public int count;

    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {

            Gson gson = new Gson();
            try {
                // A parse error is printed and data stays null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    public static class ResponseData {

        /**
         * Remains empty when the reply has no records key.
         */
        public List<RecordsElement> records = new ArrayList<>();

        public static class RecordsElement {

            public long recordId;
            public String localBeginTime;
            public long size;
            public String thumbUrl;
            public String localEndTime;
            public String type;
            public String recordPath;
            public String region;
            public int encryptMode;

        }

    }

}
