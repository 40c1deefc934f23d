/*
 * Reads the alarm sensitivity a device reports for one alarm type on one channel. The request
 * carries deviceId plus content.type, content.sn and content.chan. build serializes it with Gson
 * and sends it through buildSaasApi with the same third argument as CommonSensitivityConfig.
 * parseData turns the reply into a ResponseData holding sensitivity as a string.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CommonSensitivityQuery extends SaasApiRequest {
    /**
     * 用户自定义内容
     */
    public RequestData data;

    public CommonSensitivityQuery() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // Null Content fields are dropped from the JSON, so the device receives only the keys the
        // caller set, plus url, which is always present.
        String jsonData = gson.toJson(data);
        return buildSaasApi("transfer.device.CommonSensitivityQuery", jsonData, "219255");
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
        public final String url = "/device/common/sensitivity/query";

        public RequestData() {
            // content is allocated up front so type, sn and chan can be set directly on
            // data.content.
            content = new RequestData.Content();
        }

        /**
         * 定义Content
         */
        public static class Content {
            /**
             * 报警类型
             */
            public String type;
            /**
             * 设备Sn序列号
             */
            public String sn;
            /**
             * 通道号
             */
            public String chan;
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
                // sensitivity is null when the reply lacks it. data itself stays null when Gson
                // throws, so check both before reading the value.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String sensitivity;
    }

}
