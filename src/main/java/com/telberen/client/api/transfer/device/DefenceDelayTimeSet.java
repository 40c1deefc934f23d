/*
 * Writes the arming delay time to a device. The caller sets deviceId and content.time. build
 * serializes RequestData with Gson and passes it to buildSaasApi. createResponse returns a
 * Response whose parseData keeps only _nouse from the reply.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DefenceDelayTimeSet extends SaasApiRequest {
    /**
     * 用户自定义内容
     */
    public RequestData data;

    public DefenceDelayTimeSet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // For deviceId "d1" and time "30", the JSON is deviceId "d1", url
        // "/device/defence/delay/time/config", and content holding time "30". time is a string, so
        // it is sent quoted.
        String jsonData = gson.toJson(data);
        return buildSaasApi("transfer.device.DefenceDelayTimeSet", jsonData, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * 用于接口请求的参数
     */
    public static class RequestData {
        /*变化参数部分*/
        public RequestData.Content content;

        /*不变参数部分*/
        /**
         * 设备ID
         */
        public String deviceId;
        /**
         * api接口地址(子APICMD)
         */
        public final String url = "/device/defence/delay/time/config";

        public RequestData() {
            // Creating content here keeps the content key in the JSON even when time is unset.
            // Content then serializes as an empty object.
            content = new RequestData.Content();
        }

        /**
         * 定义Content
         */
        public static class Content {
            /**
             * 设防延迟时间
             */
            public String time;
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
                // The reply contributes only _nouse, which stays 0 if absent. On a
                // JsonParseException data stays null.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

}
