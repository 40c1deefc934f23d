/*
 * Sends payment details for an existing order named by orderNo and returns an order number. The
 * fields match the create call, except that orderNo is added and orderType, goodList and
 * failBalanceOrderNo are absent. build() serializes the object with Gson for buildSaasApi, and the
 * Response decodes the reply.
 */
package com.telberen.client.api.strategy.order;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CloudStorageOrderRepay extends SaasApiRequest
{
    public CloudStorageOrderRepay()
    {
        data = new RequestData();
    }

    public RequestData data;

    @Override
    public boolean build()
    {
        // orderAmount and payAppId are primitives and always serialized, as 0.0 and 0 when unset,
        // while null strings are dropped.
        return buildSaasApi("strategy.order.CloudStorageOrderRepay", new Gson().toJson(data), "217731");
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
                // If parsing fails data stays null, so the returned orderNo cannot be read.
                e.printStackTrace();
            }
        }
    }

    public static class RequestData
    {
        public double orderAmount;
        public String orderNo;
        public String autoRenewalStatus;
        public String customerNumber;
        public String customerComplement;
        public String customerZipcode;
        public String customerCity;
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
        public String localOrderTime;
    }

    public static class ResponseData
    {
        /**
         * Read from the reply JSON, separately from RequestData.orderNo.
         */
        public String orderNo;
    }
}
