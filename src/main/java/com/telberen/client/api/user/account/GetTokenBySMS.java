/*
 * Sends an account and a validCode under "user.account.GetTokenBySMS" and decodes username,
 * sessionId, newUser and token from the reply. build serializes the public data object with Gson,
 * and the Response from createResponse parses the reply.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetTokenBySMS extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public String account;
        /**
         * Gson drops null fields by default, so an unset validCode leaves only the "account" key
         * in the command JSON.
         */
        public String validCode;
    }

    public static class ResponseData {
        public String username;
        public String sessionId;
        /**
         * fromJson builds a fresh ResponseData, so this stays false when the reply has no newUser
         * key.
         */
        public boolean newUser;
        public String token;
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
        return buildSaasApi("user.account.GetTokenBySMS", cmdString, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
