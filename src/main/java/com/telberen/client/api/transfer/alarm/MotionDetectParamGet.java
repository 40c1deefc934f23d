/*
 * Fetches motion detection parameters for one channel. deviceId and a string channelId are
 * serialized with the url by Gson and passed to buildSaasApi. Response maps the reply onto
 * ResponseData's column and row counts, its region string and several int settings.
 */
package com.telberen.client.api.transfer.alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class MotionDetectParamGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        final public String url = "/device/alarm/range/query/";
        public String deviceId;
        /**
         * Serialized as a quoted string, like ChnAlarmPlanGet's channelId.
         */
        public String channelId;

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
         * Each int reads 0 when the reply leaves out its key, and that cannot be told apart from a
         * real 0.
         */
        public int column;
        public String region;
        public int row;
        public int sensitive;
        public int stall;
        public int threshold;
    }

    // 构造请求
    public boolean build() {

        return super.buildSaasApi("transfer.alarm.MotionDetectParamGet", new Gson().toJson(data), "217731");
    }

    // 创建回应
    public TelberenResponse createResponse() {
        return new Response();
    }
}
