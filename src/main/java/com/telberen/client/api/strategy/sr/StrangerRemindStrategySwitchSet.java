/*
 * Turns the stranger reminder switch on or off for one device channel. build serializes deviceId,
 * channelId and the target switchStatus under strategy.sr.StrangerRemindStrategySwitchSet. The
 * Response reads back a result string that reports success or failure.
 */
package com.telberen.client.api.strategy.sr;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 陌生人提醒策略开关设置
 *
 */
public class StrangerRemindStrategySwitchSet extends SaasApiRequest {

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

        /**
         * 更改成的状态 Required
         */
        public String switchStatus;

    }

    /**
     * Data Response定义，决定解析字段
     */
    public static class ResponseData {

        /**
         * 提交结果(success|配置成功,failure|配置失败) Required
         */
        public String result;
    }

    /**
     * Set all three fields before build. A field left null is dropped from the JSON body, not sent
     * as null.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return super.buildSaasApi("strategy.sr.StrangerRemindStrategySwitchSet", gson.toJson(data), "217731");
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
                // A reply that parses into data does not by itself mean the switch changed. The
                // caller still has to check that result reads success.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
