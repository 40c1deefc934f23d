/*
 * Sends an authCode and type under "user.account.UnbindThirdAccount". The reply maps only to a
 * placeholder int, and it uses the same Gson build and Response parse steps as its siblings.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UnbindThirdAccount extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public String authCode;
        /**
         * Gson writes this under the key "type", matching the field name.
         */
        public String type;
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
     * Passes the JSON text, the command name and a fixed string to buildSaasApi, and returns its
     * result.
     */
    @Override
    public boolean build() {
        String cmdString = new Gson().toJson(data);
        return buildSaasApi("user.account.UnbindThirdAccount", cmdString, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
