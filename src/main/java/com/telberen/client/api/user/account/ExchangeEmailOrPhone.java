/*
 * Sends "user.account.ExchangeEmailOrPhone" with an access token, the old account and type, and
 * the new account, type and validCode. The reply maps only to the placeholder _nouse, so data
 * being non-null just means it parsed.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ExchangeEmailOrPhone extends SaasApiRequest {
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            final Gson gson = new Gson();
            try {
                // On a JsonParseException data stays null. Only the stack trace is printed.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

    @Override
    public TelberenResponse createResponse() {
        return new ExchangeEmailOrPhone.Response();
    }

    public ExchangeEmailOrPhone() {
    }

    public static class RequestData {
        public String accessToken;
        /**
         * The old and new values are separate fields, each sent under its own key. Null ones are
         * omitted.
         */
        public String oldAccount;
        public String oldType;
        public String newAccount;
        public String newType;
        /**
         * The only code field in this request. It is sent with the new account values.
         */
        public String newValidCode;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        final Gson gson = new Gson();
        return buildSaasApi("user.account.ExchangeEmailOrPhone", gson.toJson(data), "217731");
    }
}
