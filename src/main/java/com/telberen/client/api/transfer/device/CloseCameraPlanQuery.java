/*
 * Asks a device for its close-camera plan on one channel and reads back a list of time rules. The
 * caller fills data with deviceId and with content.sn and content.chan. build then serializes the
 * whole RequestData with Gson, including the fixed url, and hands the JSON to buildSaasApi along
 * with the method name. createResponse supplies the Response whose parseData maps the reply into
 * ResponseData.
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

public class CloseCameraPlanQuery extends SaasApiRequest {
    /**
     * 用户自定义内容
     */
    public RequestData data;

    public CloseCameraPlanQuery() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // Gson writes the final url field but leaves out null fields. With deviceId "d1" and only
        // sn set, the JSON holds deviceId, url and a content object containing just sn.
        String jsonData = gson.toJson(data);
        return buildSaasApi("transfer.device.CloseCameraPlanQuery", jsonData, "217731");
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
        public final String url = "/device/closecamera/plan/query";

        public RequestData() {
            // content is created here so a caller can assign content.sn and content.chan directly,
            // with no null check first.
            content = new RequestData.Content();
        }

        /**
         * 定义Content
         */
        public static class Content {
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
                // Gson builds ResponseData through its no-argument constructor. If the reply has
                // no rules key, rules stays the empty list from its initializer rather than
                // becoming null.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A mapping failure is only printed. data keeps its previous value, which is null
                // on a fresh Response.
                e.printStackTrace();
            }
        }
    }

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
