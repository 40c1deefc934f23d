/*
 * Queries a device's scene modes. The request is only deviceId and the fixed url, serialized by
 * Gson in build and sent through buildSaasApi. parseData maps the reply into ResponseData, which
 * holds the current mode curType and the list allType of type strings.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DefenceSceneModeGet extends SaasApiRequest {
    /**
     * 用户自定义内容
     */
    public RequestData data;

    public DefenceSceneModeGet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // No content object exists for this call, so deviceId is the only value the caller
        // supplies.
        String jsonData = gson.toJson(data);
        return buildSaasApi("transfer.device.DefenceSceneModeGet", jsonData, "217731");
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
        public final String url = "/device/scenemode/query";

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
                // Gson fills allType from a JSON array of strings, keeping the reply's order. If
                // the reply has no allType key, the empty list from the initializer remains.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * curType and allType are filled independently. Nothing here checks that curType appears in
     * allType.
     */
    public static class ResponseData {
        public String curType;
        public List<String> allType = new ArrayList<>();
    }

}
