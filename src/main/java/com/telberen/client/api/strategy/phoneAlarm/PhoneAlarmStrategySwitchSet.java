package com.telberen.client.api.strategy.phoneAlarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 手机告警策略开关设置
 */
public class PhoneAlarmStrategySwitchSet extends SaasApiRequest {

    /**
     * 请求参数，决定传输字段及可否为空 参数用法：RequestData mRequestData = new RequestData();
     */
    public static class RequestData {
        /**
         * 开关状态 on 打开 off 关闭 Required
         */
        public String switchStatus;

    }

    /**
     * Data Response定义，决定解析字段
     */
    public static class ResponseData {
        /**
         * 结果(对)|success;(错)|failure
         */
        public String result;

    }

    /**
     * Gson omits null strings, so leaving switchStatus unset sends "{}" instead of a null field.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // The method name mirrors this class's package path under com.telberen.client.api. It is a
        // literal, so renaming or moving the class does not change it.
        return super.buildSaasApi("strategy.phoneAlarm.PhoneAlarmStrategySwitchSet", gson.toJson(data), "217731");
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
                // On a JsonParseException data stays null, so check it before reading result.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
