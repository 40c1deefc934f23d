/*
 * Fetches a list of orders, each with its device and channel, amount, currency, status, payment
 * app, creation time and goods. The request takes no input beyond a single int field. build()
 * serializes data with Gson for buildSaasApi, and the Response from createResponse() decodes the
 * reply into OrderListElement entries.
 */
package com.telberen.client.api.strategy.order;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CloudStorageOrderListGet extends SaasApiRequest
{
    public CloudStorageOrderListGet()
    {
        data = new RequestData();
    }

    public RequestData data;

    @Override
    public boolean build()
    {
        // With the default object the body is {"_nouse":0}.
        return buildSaasApi("strategy.order.CloudStorageOrderListGet", new Gson().toJson(data), "217731");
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
                // A parse error is printed and data stays null, so callers must null-check before
                // reading orderList.
                e.printStackTrace();
            }
        }
    }

    public static class RequestData
    {
        public int _nouse;
    }

    public static class ResponseData
    {
        /**
         * Gson runs this initialiser through the no-argument constructor, so the list stays empty
         * when the reply omits orderList.
         */
        public java.util.List<OrderListElement> orderList = new java.util.ArrayList<OrderListElement>();

        public static class OrderListElement
        {
            public String deviceId;
            public String channelId;
            public String apiKey;
            public double orderAmount;
            public String autoRenewalStatus;
            public String payName;
            public int orderStatus;
            public String currencySymbol;
            public int orderType;
            public String currency;
            public int payAppId;
            public String createTime;
            public java.util.List<GoodListElement> goodList = new java.util.ArrayList<GoodListElement>();
            public String orderNo;

            public static class GoodListElement
            {
                public int windowNum;
                public String labelImg;
                public String mainImg;
                public int goodNum;
                public String goodName;
                public int goodId;
                public int serviceTime;
                public double salePrice;
                public int goodTypeId;
                public double mktPrice;
                /**
                 * Numeric here, while the detail call returns remainDay and salePrice as strings.
                 */
                public int remainDay;
            }
        }
    }
}
