/*
 * Sends account, type, areaCode and validCode as the "user.account.BindEmailOrPhone" API call.
 * Unlike the wifi requests, RequestData has no url field. The JSON therefore carries only these
 * four values, minus any left null.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class BindEmailOrPhone extends SaasApiRequest {
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            final Gson gson = new Gson();
            try {
                // Failures are only printed, and data stays null.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * The reply has nothing else to map, so this placeholder stays 0 unless a "_nouse" key
         * arrives.
         */
        public int _nouse;
    }

    @Override
    public TelberenResponse createResponse() {
        return new BindEmailOrPhone.Response();
    }

    public BindEmailOrPhone() {
    }

    public static class RequestData {
        public String account;
        public String type;
        /**
         * Leaving this null drops the key from the body, the same as for the other three fields.
         */
        public String areaCode;
        public String validCode;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        final Gson gson = new Gson();
        return buildSaasApi("user.account.BindEmailOrPhone", gson.toJson(data), "217731");
    }
}
