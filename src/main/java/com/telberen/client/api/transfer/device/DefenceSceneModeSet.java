/*
 * Switches a device's scene mode. The caller sets deviceId and content.type. build serializes
 * RequestData with Gson and passes it to buildSaasApi. parseData maps the reply into a
 * ResponseData holding a time string.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DefenceSceneModeSet extends SaasApiRequest {
    /**
     * 用户自定义内容
     */
    public RequestData data;

    public DefenceSceneModeSet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String jsonData = gson.toJson(data);
        // The JSON is deviceId, url and content with type. If type is unset, content is sent as an
        // empty object because it is never null.
        return buildSaasApi("transfer.device.DefenceSceneModeSet", jsonData, "217731");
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
        public final String url = "/device/scenemode/config";

        public RequestData() {
            // content is allocated here so callers can set content.type directly.
            content = new RequestData.Content();
        }

        /**
         * 定义Content
         */
        public static class Content {
            /**
             * 场景模式类型
             */
            public String type;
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
                // The reply is mapped into time, not into the mode type that was sent. time is
                // null if the reply lacks it or if parsing throws.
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
