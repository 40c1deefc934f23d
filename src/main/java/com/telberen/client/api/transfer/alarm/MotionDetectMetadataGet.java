/*
 * Queries motion detection metadata for a device. The request carries content.ch and content.sn as
 * strings. build serializes it with Gson for buildSaasApi, and the reply is mapped to a list of
 * DataElement entries, each with an id, region, regionName and threshold.
 */
package com.telberen.client.api.transfer.alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MotionDetectMetadataGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        final public String url = "/device/alarm/metadata/query";
        public String deviceId;
        public Content content = new Content();

        public static class Content {
            public String ch;
            public String sn;
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * The reply's list sits under a key named data, so the parsed result is read as
         * response.data.data.
         */
        public List<DataElement> data = new ArrayList<>();

        public static class DataElement {
            public int id;
            /**
             * Kept as the raw string from the reply; nothing here decodes it.
             */
            public String region;
            public String regionName;
            public int threshold;
        }
    }

    // 构造请求
    public boolean build() {

        return super.buildSaasApi("transfer.alarm.MotionDetectMetadataGet", new Gson().toJson(data), "217731");
    }

    // 创建回应
    public TelberenResponse createResponse() {
        return new Response();
    }
}
