/*
 * Reads a device's arming delay time. The request is just deviceId and the fixed url, serialized
 * by Gson in build and handed to buildSaasApi. parseData maps the reply's time into ResponseData
 * as a string.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DefenceDelayTimeGet extends SaasApiRequest {
    /**
     * 用户自定义内容
     */
    public RequestData data;

    public DefenceDelayTimeGet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // RequestData has no Content class here, so the JSON has no content key at all.
        // DefenceDelayTimeSet differs: it nests time under content.
        String jsonData = gson.toJson(data);
        return buildSaasApi("transfer.device.DefenceDelayTimeGet", jsonData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * 用于接口请求的参数
     */
    public static class RequestData {
        /*不变参数部分*/
        /**
         * 设备ID
         */
        public String deviceId;
        /**
         * api接口地址(子APICMD)
         */
        public final String url = "/device/defence/delay/time/query";

        public RequestData() {
        }
    }

    /**
     * 用于接口请求结果返回的参数
     */
    public static class Response
            extends SaasApiResponse {
        /**
         * 定义Data
         */
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // time is kept as the text the reply gives. It is null when the key is missing or
                // when parsing fails, since the exception is only printed.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String time;
    }

}
