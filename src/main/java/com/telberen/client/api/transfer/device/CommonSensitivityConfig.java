/*
 * Sends an alarm sensitivity setting for one alarm type on a device channel. The caller fills
 * deviceId and the content strings chan, sensitivity, type and sn. build serializes RequestData
 * with Gson and passes it to buildSaasApi with the method name and "219255". parseData maps the
 * reply into a ResponseData that carries only _nouse.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CommonSensitivityConfig extends SaasApiRequest {
    /**
     * 用户自定义内容
     */
    public RequestData data;

    public CommonSensitivityConfig() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String jsonData = gson.toJson(data);
        // The boolean returned by build is exactly what buildSaasApi returns. Nothing in this
        // class checks the content fields before they are serialized.
        return buildSaasApi("transfer.device.CommonSensitivityConfig", jsonData, "219255");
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
        public final String url = "/device/common/sensitivity/config";

        public RequestData() {
            // Because content exists from construction, the content key appears in the JSON even
            // when every Content field is null. In that case it is sent as an empty object.
            content = new RequestData.Content();
        }

        /**
         * 定义Content
         */
        public static class Content {
            /**
             * 通道号
             */
            public String chan;
            /**
             * 报警灵敏度
             */
            public String sensitivity;
            /**
             * 报警类型
             */
            public String type;
            /**
             * 设备Sn序列号
             */
            public String sn;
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
                // ResponseData declares only _nouse, so Gson skips every other key in the reply.
                // _nouse stays 0 when the reply does not contain it.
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
