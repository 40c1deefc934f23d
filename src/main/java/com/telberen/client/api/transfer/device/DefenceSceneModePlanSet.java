/*
 * Writes a scene mode timer plan to a device. The caller sets deviceId and appends RulesElement
 * entries to content.rules, each with beginTime, endTime and period strings. build serializes the
 * whole RequestData with Gson and hands it to buildSaasApi. createResponse returns a Response
 * whose parseData keeps only _nouse.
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

public class DefenceSceneModePlanSet extends SaasApiRequest {
    /**
     * 用户自定义内容
     */
    public RequestData data;

    public DefenceSceneModePlanSet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // One RulesElement with all three strings set becomes content.rules as a one-element array
        // holding an object with beginTime, endTime and period. A rule field left null is omitted
        // from that object, and an empty list is sent as [].
        String jsonData = gson.toJson(data);
        return buildSaasApi("transfer.device.DefenceSceneModePlanSet", jsonData, "217731");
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
        public final String url = "/device/scenemode/plan/config";

        public RequestData() {
            // Both content and its rules list exist after construction, so rules can be appended
            // straight away.
            content = new RequestData.Content();
        }

        /**
         * 定义Content
         */
        public static class Content {
            /**
             * 定时器信息列表
             */
            public List<RulesElement> rules = new ArrayList<>();


            /**
             * 定义rules
             */
            public static class RulesElement {
                /**
                 * 开始时间
                 */
                public String beginTime;
                /**
                 * 结束时间
                 */
                public String endTime;
                /**
                 * 周
                 */
                public String period;
            }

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
                // The reply contributes only _nouse. data stays null on a fresh Response if Gson
                // throws.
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
