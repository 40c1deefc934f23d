/*
 * Creates a paid order for a device channel and returns the new order number. The caller fills
 * RequestData with the amount, currency, payment details, customer and billing data, return and
 * cancel URLs, and a goodList of items with ids, counts and window numbers. build() serializes the
 * whole object with Gson and passes it to buildSaasApi under the call name. createResponse()
 * supplies a Response whose parseData reads the reply into ResponseData.
 */
package com.telberen.client.api.strategy.order;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CloudStorageOrderCreate extends SaasApiRequest
{
    public CloudStorageOrderCreate()
    {
        data = new RequestData();
    }

    public RequestData data;

    @Override
    public boolean build()
    {
        // Primitive fields are always written, so an unset orderAmount, orderType or payAppId goes
        // out as 0.0 or 0, while unset strings are left out.
        return buildSaasApi("strategy.order.CloudStorageOrderCreate", new Gson().toJson(data), "217731");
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
                // On a parse error data stays null, so no order number can be read.
                e.printStackTrace();
            }
        }
    }

    public static class RequestData
    {
        public double orderAmount;
        public String autoRenewalStatus;
        public String customerNumber;
        public String customerComplement;
        public String customerZipcode;
        public String customerCity;
        public int orderType;
        /**
         * The encrypted card fields are sent exactly as the caller sets them; nothing in this
         * class encrypts or checks them.
         */
        public String encryptedSecurityCode;
        public int payAppId;
        public String channelId;
        public String encryptedExpiryYear;
        public String customerEmail;
        public String orderTimestamp;
        public String customerFullName;
        public String customerCountry;
        public String customerPhoneNumber;
        public String currency;
        public String customerNeighborhood;
        public String cancelUrl;
        public String stripeToken;
        public String customerCPF;
        public String customerState;
        public String deviceId;
        public String returnUrl;
        public String encryptedExpiryMonth;
        public String currencySymbol;
        public String billAddress;
        public String language;
        public String customerAddress;
        public String receiptEmail;
        public String encryptedCardNumber;
        public String itemName;
        public String failBalanceOrderNo;
        public String localOrderTime;
        /**
         * Starts empty; each item added here becomes one element of the goodList JSON array, so an
         * order with no goods sends [].
         */
        public java.util.List<GoodListElement> goodList = new java.util.ArrayList<GoodListElement>();

        public static class GoodListElement
        {
            public int goodId;
            public String goodName;
            public int goodTypeId;
            public int goodNum;
            public int windowNum;
        }
    }

    public static class ResponseData
    {
        public String orderNo;
    }
}
