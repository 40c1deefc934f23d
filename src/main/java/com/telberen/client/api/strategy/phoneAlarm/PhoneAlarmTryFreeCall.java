/*
 * Asks for the free trial call of the phone alarm service. build turns the placeholder RequestData
 * into JSON and sends it under the method strategy.phoneAlarm.PhoneAlarmTryFreeCall. The Response
 * made by createResponse maps the returned data object onto ResponseData.
 */
package com.telberen.client.api.strategy.phoneAlarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 手机告警特权—免费试用拨打号码
 */
public class PhoneAlarmTryFreeCall extends SaasApiRequest {

    /**
     * 请求参数，决定传输字段及可否为空 参数用法：RequestData mRequestData = new RequestData();
     */
    public static class RequestData {
        /**
         * No input is needed, but Gson still writes this int as 0, so the body is {"_nouse":0} and
         * not an empty object.
         */
        public int _nouse;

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

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return super.buildSaasApi("strategy.phoneAlarm.PhoneAlarmTryFreeCall", gson.toJson(data), "217731");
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
                // If the data does not fit ResponseData, Gson throws and the trace is printed.
                // data then keeps its earlier value, which is null on a new Response.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
