/*
 * Sends the registration fields under "user.account.Register" and parses a reply that maps only to
 * a placeholder int. Gson serializes the six RequestData strings by field name, and Response fills
 * data from the reply.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class Register extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public String account;
        public String areaCode;
        public String country;
        public String password;
        public String type;
        /**
         * Gson keys each value by its field name and drops nulls, so setting only account and
         * validCode gives {"account":"a","validCode":"123"}. Renaming a field changes its wire
         * key.
         */
        public String validCode;
    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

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
        return buildSaasApi("user.account.Register", cmdString, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
