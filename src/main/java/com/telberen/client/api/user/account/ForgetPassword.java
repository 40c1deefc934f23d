/*
 * Sends account, type, a new password and validCode as "user.account.ForgetPassword". The reply
 * maps only to _nouse. build() serializes data as it stands, so all four fields must be set before
 * build().
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ForgetPassword extends SaasApiRequest {
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            final Gson gson = new Gson();
            try {
                // Parse errors are printed and leave data null.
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
        return new ForgetPassword.Response();
    }

    public ForgetPassword() {
    }

    public static class RequestData {
        public String account;
        public String type;
        /**
         * Placed in the JSON as given. No checks are made on it here.
         */
        public String password;
        public String validCode;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        final Gson gson = new Gson();
        return buildSaasApi("user.account.ForgetPassword", gson.toJson(data), "217731");
    }
}
