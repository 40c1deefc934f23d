/*
 * Runs a paged record query through the "deviceuseroperate.record.search" SaaS call. User, device
 * and channel ids, a start and end time, and paging values are sent as JSON. The reply is parsed
 * into a total count, a next page number and a list of ResultsElement entries. build() must follow
 * filling data, and createResponse() pairs the call with this file's Response.
 */
package com.telberen.client.api.deviceuseroperate.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class search extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("deviceuseroperate.record.search", new Gson().toJson(data), "224981");
    }

    public static class RequestData {

        public String userId;
        public String deviceId;
        public String channelId;
        public String startTime;
        public String endTime;
        /**
         * page and pageSize are plain ints, so leaving them unset sends 0 for both rather than
         * omitting them.
         */
        public int page;
        public int pageSize;
    }

    public static class ResponseData {
        /**
         * totalCount is a long, so a count above the int limit of 2147483647 still parses.
         */
        public long totalCount;
        public int nextPage;
        /**
         * results starts as an empty list. Because Gson uses the class's no-arg constructor, this
         * initializer survives when the reply has no results key, and iteration then needs no null
         * check.
         */
        public List<ResultsElement> results = new ArrayList<>();

        public static class ResultsElement {

            public String channelId;
            public String deviceId;
            public String endTime;
            public String filePath;
            public String fileType;
            /**
             * fileLength is a long, so a value such as 5000000000, which is past the int range,
             * fits.
             */
            public long fileLength;
            public String startTime;
            public String userId;
            public String videoStream;
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(json.toString(), ResponseData.class);

            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
