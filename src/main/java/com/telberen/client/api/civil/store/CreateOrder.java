/*
 * Creates a storage order for a device channel through civil.store.CreateOrder and reads back an
 * order id and the payment order text. Callers set the ids, payment type, period count and
 * strategy id on data. build serializes them for buildCivilApi, and parseData maps the reply into
 * Response.data. QueryState in the same package takes an orderId field of the same name.
 */
package com.telberen.client.api.civil.store;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class CreateOrder extends CivilApiRequest {
    public CreateOrder() {
        data = new RequestData();
    }

    /**
     * 请求数据类，JSON字段对应
     * 
     */
    public static class RequestData {
        /**
         * 设备id
         */
        public String deviceId;

        /**
         * 通道id
         */
        public String channelId;

        /**
         * 第三方支付类型
         */
        public String thirdPay;

        /**
         * 订单周期数
         */
        public int num;

        /**
         * 策略id
         */
        public long strategyId;

    }

    public RequestData data;

    public boolean build() {
        Gson gson = new Gson();
        // num and strategyId are primitives, so both are always sent, as 0 when unset; deviceId,
        // channelId and thirdPay are left out while they are null.
        String json = gson.toJson(data);
        return buildCivilApi("civil.store.CreateOrder", json);
    }

    /**
     * 响应数据类，JSON字段对应
     * 
     */
    public static class ResponseData {
        /**
         * 支付订单信息
         */
        public String orderInfo;

        /**
         * 订单号
         */
        public String orderId;

    }

    /**
     * 响应类，JSON字段对应
     * 
     */
    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // Missing keys leave orderInfo or orderId null instead of raising an error, so
                // callers must check each field before using it.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A malformed reply is only logged; data then stays null in a Response freshly
                // made by createResponse.
                e.printStackTrace();
            }

        }
    }

    ;

    @Override
    public TelberenResponse createResponse() {
        // Each call returns a new Response, so replies to separate sends never share a
        // ResponseData.
        return new Response();
    }
};
