/*
 * Sends "order.pay.GetPayConfigList" with an orderId, platform, payListType and userId. It parses
 * a reply holding the order's totalAmount, a single payInfo object, checkStatus and leftTime. The
 * caller fills data and calls build to serialize it with Gson. The Response from createResponse
 * then turns the reply's data object into ResponseData.
 */
package com.telberen.client.api.order.pay;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetPayConfigList extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Returns buildSaasApi's result, with "217731" passed through unchanged.
        return super.buildSaasApi("order.pay.GetPayConfigList",
                new Gson().toJson(this.data), "217731");
    }

    public static class RequestData {

        public String orderId;
        public String platform;
        public String payListType;
        public String userId;
    }

    public static class ResponseData {

        public String orderId;
        /**
         * Numeric fields absent from the reply keep Java defaults, so totalAmount reads 0.0,
         * checkStatus 0 and leftTime 0 instead of null.
         */
        public double totalAmount;
        /**
         * Gson builds ResponseData through its no-arg constructor, so this initializer keeps
         * payInfo non-null when the reply lacks the key. An explicit JSON null still sets it to
         * null.
         */
        public PayInfo payInfo = new PayInfo();
        public int checkStatus;
        public long leftTime;

        public static class PayInfo {
            public String appId;
            public String displayName;
            /**
             * Declared as a String, so a numeric sort in the reply is accepted and kept as its
             * text, e.g. 2 becomes "2".
             */
            public String sort;
        }
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject dataJsonObj) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(dataJsonObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // Parse failures end here with a printed trace. data stays null and no error
                // reaches the caller of parseData.
                e.printStackTrace();
            }
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
