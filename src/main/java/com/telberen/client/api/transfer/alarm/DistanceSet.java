/*
 * Writes a device's distance setting. The value goes in data.content.distance as a string. build
 * serializes data with Gson, url included, and passes it to buildSaasApi, while the Response from
 * createResponse parses a reply that carries no values.
 */
package com.telberen.client.api.transfer.alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DistanceSet extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        final public String url = "/device/distance/config";
        public String deviceId;
        public Content content = new Content();

        public static class Content {
            /**
             * Sent as the caller's string; a null leaves content as an empty object in the JSON.
             */
            public String distance;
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
         * Defaults to 0 when the reply leaves it out.
         */
        public int _nouse;
    }

    // 构造请求
    public boolean build() {

        return super.buildSaasApi("transfer.alarm.DistanceSet", new Gson().toJson(data), "217731");
    }

    // 创建回应
    public TelberenResponse createResponse() {
        return new Response();
    }
}
