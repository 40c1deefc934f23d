/*
 * Reads the stranger reminder strategy of one device channel. The caller sets deviceId and
 * channelId, build serializes them under strategy.sr.StrangerRemindStrategyDetailGet, and the
 * Response from createResponse parses switchStatus, endTime and currentStrategyStatus into
 * ResponseData.
 */
package com.telberen.client.api.strategy.sr;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 陌生人提醒策略详情
 *
 */
public class StrangerRemindStrategyDetailGet extends SaasApiRequest {

    /**
     * 请求参数，决定传输字段及可否为空 参数用法：RequestData mRequestData = new RequestData();
     */
    public static class RequestData {
        /**
         * 设备Id Required
         */
        public String deviceId;
        /**
         * 通道Id Required
         */
        public String channelId;

    }

    /**
     * Data Response定义，决定解析字段
     */
    public static class ResponseData {

        /**
         * 开关状态: ON,OFF Required
         */
        public String switchStatus;

        /**
         * 截止时间 Required
         */
        public String endTime;

        /**
         * 当前策略状态(不可用未使用,可用已使用,不可用已过期,可用未使用,可用可再次使用) Required
         */
        public String currentStrategyStatus;
    }

    /**
     * Both ids are Strings. Gson leaves out whichever one is null, so the body can be sent without
     * it.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return super.buildSaasApi("strategy.sr.StrangerRemindStrategyDetailGet", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * 接口回调响应数据， 无特殊功能不用修改
     */
    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                // Values are kept exactly as sent, with no case change or mapping. switchStatus
                // and currentStrategyStatus must therefore be matched against the server's exact
                // text.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
