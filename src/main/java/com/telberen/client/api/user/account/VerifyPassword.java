/*
 * Sends an account and a signature under "user.account.VerifyPassword". The reply maps only to a
 * placeholder int, and the request follows the shared Gson build and Response parse flow.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class VerifyPassword extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public String account;
        /**
         * Sent as given. build does not compute or check the signature before buildSaasApi.
         */
        public String signature;
    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        /**
         * A JsonParseException is printed and not rethrown, which leaves data null.
         */
        @Override
        public void parseData(JSONObject respData) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(respData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean build() {
        String cmdString = new Gson().toJson(data);
        return buildSaasApi("user.account.VerifyPassword", cmdString, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
