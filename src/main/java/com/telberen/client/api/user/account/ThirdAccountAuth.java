/*
 * Sends third-party credentials under "user.account.ThirdAccountAuth" and reads back session
 * fields like GetToken's reply, plus hasPassword. build serializes data, and the Response from
 * createResponse parses the reply.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ThirdAccountAuth extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public String authCode;
        public String identityToken;
        public String nickName;
        /**
         * Any of these four strings may stay null, and Gson then omits it from the command JSON.
         */
        public String type;
    }

    public static class ResponseData {
        public String entryUrlV2;
        /**
         * A String, not a boolean. Gson reads a JSON true here as "true", so callers compare text.
         */
        public String hasPassword;
        public String username;
        public String sessionId;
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
        return buildSaasApi("user.account.ThirdAccountAuth", cmdString, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
