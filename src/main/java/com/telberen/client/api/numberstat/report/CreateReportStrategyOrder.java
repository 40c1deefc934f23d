/*
 * Places an order for a strategy against a report. The caller fills data with strategyId,
 * reportId, num and thirdPay, and build serializes it with Gson into the request string for
 * buildSaasApi. The Response from createResponse maps the reply into orderInfo and orderId.
 */
package com.telberen.client.api.numberstat.report;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 创建统计策略订单
 */
public class CreateReportStrategyOrder extends SaasApiRequest {

    /**
     * 请求参数
     */
    public static class RequestData {
        /**
         * 统计策略ID
         */
        public long strategyId;

        /**
         * 报表id
         */
        public String reportId;

        /**
         * 购买数量
         */
        public int num;

        /**
         * 第三方支付平台id： 支付宝 ali_pay 微信支付 wx_pay
         */
        public String thirdPay;
    }

    /**
     * 请求参数实例
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // Field names become JSON keys unchanged, so renaming a field changes the request.
        // Primitives are always sent, so an untouched num or strategyId goes out as 0, while a
        // null thirdPay is omitted.
        String dataStr = gson.toJson(this.data);
        return buildSaasApi("numberstat.report.CreateReportStrategyOrder", dataStr, "217731");

    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * 返回结果
     */
    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                // A malformed reply is only printed, which leaves data null for this new Response.
                this.data = gson.fromJson(dataObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * 订单信息 例如 当前订单状态 true/false
         */
        public String orderInfo;

        /**
         * 订单id
         */
        public String orderId;
    }

}
