/*
 * Reads one order's details by order number: device and channel, amount, currency, status codes,
 * payment app, timestamps, renewal status and the goods bought. The caller sets data.orderNo,
 * build() serializes it for buildSaasApi, and the Response from createResponse() maps the reply
 * onto ResponseData with Gson.
 */
package com.telberen.client.api.strategy.order;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CloudStorageOrderDetailGet extends SaasApiRequest
{
    public CloudStorageOrderDetailGet()
    {
        data = new RequestData();
    }

    public RequestData data;

    @Override
    public boolean build()
    {
        // Gson omits an unset orderNo, so the body is then {}.
        return buildSaasApi("strategy.order.CloudStorageOrderDetailGet", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class Response extends SaasApiResponse
    {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject)
        {
            Gson gson = new Gson();
            try
            {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            }
            catch (JsonParseException e)
            {
                // A malformed reply only prints a trace, and data stays null.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData
    {
        public String deviceId;
        public String channelId;
        public String autoCancelTime;
        public String apiKey;
        public double orderAmount;
        public String autoRenewalStatus;
        public String payName;
        public int orderStatus;
        /**
         * isFailBalance and isLatestOrder are ints, so a reply that lacks them reads as 0.
         */
        public int isFailBalance;
        public String currencySymbol;
        public int orderType;
        public int payAppId;
        public String createTime;
        public java.util.List<GoodListElement> goodList = new java.util.ArrayList<GoodListElement>();
        public int isLatestOrder;
        public String orderNo;
        public String currency;

        public static class GoodListElement
        {
            /**
             * Here remainDay and salePrice are strings, while the list call declares them as int
             * and double, so they must be parsed before any arithmetic.
             */
            public String remainDay;
            public String salePrice;
            public int windowNum;
            public String labelImg;
            public String mainImg;
            public int goodNum;
            public String goodName;
            public int goodId;
            public int serviceTime;
            public int goodTypeId;
            public double mktPrice;
        }
    }

    public static class RequestData
    {
        public String orderNo;
    }
}
