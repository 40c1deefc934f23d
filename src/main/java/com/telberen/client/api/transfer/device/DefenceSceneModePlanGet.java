/*
 * Reads a device's scene mode timer plan. The request is only deviceId and the fixed url,
 * serialized by Gson in build and sent through buildSaasApi. parseData maps the reply into a list
 * of RulesElement, each holding beginTime, endTime and period as strings.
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

public class DefenceSceneModePlanGet extends SaasApiRequest {
    /**
     * 用户自定义内容
     */
    public RequestData data;

    public DefenceSceneModePlanGet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // With no content object, the JSON is deviceId plus url, or url alone when deviceId is
        // unset.
        String jsonData = gson.toJson(data);
        return buildSaasApi("transfer.device.DefenceSceneModePlanGet", jsonData, "217731");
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
        public final String url = "/device/scenemode/plan/query";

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
                // Each element of the reply's rules array becomes one RulesElement, and fields
                // missing from an element stay null. A reply with no rules key leaves the empty
                // list from the initializer.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This RulesElement has the same three fields as DefenceSceneModePlanSet's
     * Content.RulesElement but is a separate class. Sending a read plan back means copying each
     * rule field by field.
     */
    public static class ResponseData {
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
