/*
 * Sends an account, type and validCode under "user.account.UnbindEmailOrPhone". The reply maps
 * only to a placeholder int, and the request follows the shared build and createResponse flow.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UnbindEmailOrPhone extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public String account;
        public String type;
        /**
         * Omitted from the JSON when null, so the request then carries only account and type.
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

    /**
     * Serializes data afresh on each call, so changes made to data before build are what get sent.
     */
    @Override
    public boolean build() {
        String cmdString = new Gson().toJson(data);
        return buildSaasApi("user.account.UnbindEmailOrPhone", cmdString, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
