/*
 * Lists the purchasable window-strategy goods and the payment accounts from the SaaS API. build
 * sends the body {"_nouse":0} through buildSaasApi with a fixed code. parseData maps the reply
 * onto two lists: goods with names, type, prices, service time, currency and images, and accounts
 * with type, number and key.
 */
package com.telberen.client.api.strategy.window;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class WindowPayStrategyList extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("strategy.window.WindowPayStrategyList", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
  
        public ResponseData data;
      
        @Override
        public void parseData(JSONObject response) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(response.toString(), ResponseData.class);
            } catch (JsonParseException ev) {
                ev.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Both lists start empty, so a reply lacking either key leaves an empty list rather than
         * null.
         */
        public List<GoodItemsElement> goodItems = new ArrayList<GoodItemsElement>();
        public List<AccountsElement> accounts = new ArrayList<AccountsElement>();
      
        public static class GoodItemsElement {
            public int goodId;
            public String goodName;
            public int goodTypeId;
            /**
             * Prices are doubles exactly as read from the JSON; nothing here rounds or converts
             * them, so display must pair them with currency or currencySymbol.
             */
            public double mktPrice;
            public double salePrice;
            public int serviceTime;
            public String currency;
            public String currencySymbol;
            public String mainImg;
            public String labelImg;
        }
        public static class AccountsElement {
            public String accountType;
            public String accountNumber;
            public String apiKey;
        }
    }
}
