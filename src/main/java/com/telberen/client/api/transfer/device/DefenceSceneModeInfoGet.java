/*
 * Asks a device for the info list of one scene mode type. The caller sets deviceId and
 * content.type. build serializes RequestData with Gson and passes it to buildSaasApi. parseData
 * maps the reply's string array into ResponseData.list.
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

public class DefenceSceneModeInfoGet extends SaasApiRequest {
    /**
     * 用户自定义内容
     */
    public RequestData data;

    public DefenceSceneModeInfoGet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // type is the only Content field. The JSON is deviceId, url and content with type; if type
        // is unset, content is sent as an empty object.
        String jsonData = gson.toJson(data);
        return buildSaasApi("transfer.device.DefenceSceneModeInfoGet", jsonData, "217731");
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
        public final String url = "/device/scenemode/list/query";

        public RequestData() {
            // content is created here so callers can set content.type without allocating it
            // themselves.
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
                // list keeps its empty initializer when the reply has no list key. data stays null
                // if Gson throws, since the exception is only printed.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public List<String> list = new ArrayList<>();
    }

}
