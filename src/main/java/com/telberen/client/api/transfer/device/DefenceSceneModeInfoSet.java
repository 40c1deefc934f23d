/*
 * Writes the info list for one scene mode type to a device. The caller sets deviceId, content.type
 * and the strings in content.list, the same list shape that DefenceSceneModeInfoGet reads. build
 * serializes RequestData with Gson and passes it to buildSaasApi. parseData keeps only _nouse from
 * the reply.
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

public class DefenceSceneModeInfoSet extends SaasApiRequest {
    /**
     * 用户自定义内容
     */
    public RequestData data;

    public DefenceSceneModeInfoSet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // Gson writes list as a JSON array. An untouched list is non-null, so it is sent as []
        // rather than left out. For two added strings, content.list becomes a two-element array in
        // insertion order.
        String jsonData = gson.toJson(data);
        return buildSaasApi("transfer.device.DefenceSceneModeInfoSet", jsonData, "217731");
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
        public final String url = "/device/scenemode/list/config";

        public RequestData() {
            // Content initializes its own list, so callers append with data.content.list.add
            // instead of assigning a new list.
            content = new RequestData.Content();
        }

        /**
         * 定义Content
         */
        public static class Content {
            /**
             * 场景模式信息列表
             */
            public List<String> list = new ArrayList<>();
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
                // Only _nouse is taken from the reply. It is 0 when absent, and data stays null if
                // parsing throws.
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
