/*
 * Sends "user.account.Logout" with a clientPushId and parses a reply whose body maps only to a
 * placeholder int. Gson turns data into the command JSON in build, and the Response from
 * createResponse fills data from the reply.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class Logout extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public String clientPushId;
    }

    public static class ResponseData {
        /**
         * Stays 0 when the reply has no such key, so data is non-null after any parse that does
         * not throw.
         */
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
        return buildSaasApi("user.account.Logout", cmdString, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
