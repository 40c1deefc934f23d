/*
 * Sends the init call to a device. The request is just deviceId and the fixed url "/device/init",
 * serialized by Gson in build and passed to buildSaasApi. parseData keeps only _nouse from the
 * reply.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceInit extends SaasApiRequest {
    /**
     * 用户自定义内容
     */
    public RequestData data;

    public DeviceInit() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // No content object exists here. With deviceId "d1" the JSON has deviceId and url; without
        // deviceId, only url is sent.
        String jsonData = gson.toJson(data);
        return buildSaasApi("transfer.device.DeviceInit", jsonData, "217731");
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
        public final String url = "/device/init";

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
                // The reply's data is reduced to _nouse, which stays 0 when absent. data stays
                // null if parsing throws.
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
