/*
 * Requests storage records from strategy.cloud.QueryStorageInfoForMixCloud for a list of device
 * IDs, one page at a time. The filled data object is serialized in build, and the Response from
 * createResponse parses the reply into a count and a list of storage entries, each tied to a
 * device and channel.
 */
package com.telberen.client.api.strategy.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QueryStorageInfoForMixCloud extends SaasApiRequest {

    public RequestData data;

    public QueryStorageInfoForMixCloud() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        String jsonString = new Gson().toJson(data);
        return buildSaasApi("strategy.cloud.QueryStorageInfoForMixCloud", jsonString, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new QueryStorageInfoForMixCloud.Response();
    }

    public static class RequestData {
        public List<String> deviceIds = new ArrayList<String>();
        /**
         * Page size and number are strings, so Gson sends them quoted: a pageSize of "20" goes out
         * as "pageSize":"20", and null leaves the key out.
         */
        public String pageSize;
        public String pageNum;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int count;
        public List<StorageInfosElement> storageInfos = new ArrayList<StorageInfosElement>();

        public static class StorageInfosElement {
            public String deviceId;
            /**
             * Held as a long; a JSON number with a fraction or beyond long range makes Gson throw,
             * which parseData catches, leaving data null.
             */
            public long endTime;
            public String storageId;
            public long startTime;
            public String channelId;
        }
    }
}
