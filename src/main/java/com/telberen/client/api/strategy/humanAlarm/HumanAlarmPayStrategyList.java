/*
 * Fetches the goods that can be bought for this alarm service and the payment accounts, in one
 * call that needs no real input. build() serializes data with Gson and passes it with the call
 * name to buildSaasApi. The Response from createResponse() decodes the reply into two lists: goods
 * with prices and service time, and accounts.
 */
package com.telberen.client.api.strategy.humanAlarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class HumanAlarmPayStrategyList extends SaasApiRequest
{
    public HumanAlarmPayStrategyList()
    {
        data = new RequestData();
    }

    public RequestData data;

    @Override
    public boolean build()
    {
        // RequestData holds only an int field, so unless a caller changes it the body is
        // {"_nouse":0}.
        return buildSaasApi("strategy.humanAlarm.HumanAlarmPayStrategyList", new Gson().toJson(data), "217731");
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
                // A parse failure is printed and swallowed, so data stays null and callers must
                // check it before reading goodItems.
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
         * Gson builds this class through its no-argument constructor, so a reply that omits the
         * key leaves an empty list rather than null.
         */
        public java.util.List<GoodItemsElement> goodItems = new java.util.ArrayList<GoodItemsElement>();
        public java.util.List<AccountsElement> accounts = new java.util.ArrayList<AccountsElement>();

        public static class GoodItemsElement
        {
            public double salePrice;
            public String mainImg;
            public String labelImg;
            public String currencySymbol;
            public int serviceTime;
            public String currency;
            public String goodName;
            public int goodTypeId;
            public int goodId;
            public double mktPrice;
        }

        public static class AccountsElement
        {
            public String accountType;
            public String accountNumber;
            public String apiKey;
        }
    }
}
