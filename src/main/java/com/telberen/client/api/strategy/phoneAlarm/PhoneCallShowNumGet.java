/*
 * Gets the list of numbers shown to the callee for phone alarm calls. build sends a placeholder
 * body under strategy.phoneAlarm.PhoneCallShowNumGet. The Response from createResponse parses the
 * reply into ResponseData, whose showNumList holds the list as text.
 */
package com.telberen.client.api.strategy.phoneAlarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 手机告警特权—显示号码列表
 */
public class PhoneCallShowNumGet extends SaasApiRequest {

    /**
     * 请求参数，决定传输字段及可否为空 参数用法：RequestData mRequestData = new RequestData();
     */
    public static class RequestData {
        /**
         * This field carries no input; it serializes as 0, so the request body is {"_nouse":0}.
         */
        public int _nouse;

    }

    /**
     * Data Response定义，决定解析字段
     */
    public static class ResponseData {
        /**
         * JSON数组 国家码cn|countryName;||countryCode;号码 show|showNum
         */
        public String showNumList;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return super.buildSaasApi("strategy.phoneAlarm.PhoneCallShowNumGet", gson.toJson(data), "217731");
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
                // showNumList is a String, so it is filled only when the server sends the list as
                // a quoted string. A bare JSON array makes Gson throw, the catch prints it, and
                // data stays unchanged.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
