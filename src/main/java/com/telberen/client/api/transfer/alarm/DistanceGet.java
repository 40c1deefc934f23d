/*
 * Reads a device's distance setting. build sends only deviceId and the url, serialized by Gson, to
 * buildSaasApi. The reply, parsed by Response, gives the current distance and a distanceList of
 * strings.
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

public class DistanceGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        final public String url = "/device/distance/query";
        public String deviceId;

    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                // Errors in the reply are printed and swallowed, and data is then null.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String distance;
        /**
         * Starts empty, so a reply without distanceList leaves an empty list rather than null.
         */
        public List<String> distanceList = new ArrayList<>();
    }

    // 构造请求
    public boolean build() {

        return super.buildSaasApi("transfer.alarm.DistanceGet", new Gson().toJson(data), "217731");
    }

    // 创建回应
    public TelberenResponse createResponse() {
        return new Response();
    }
}
