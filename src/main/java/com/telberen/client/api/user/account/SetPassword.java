/*
 * Sends newPassword and validCode under "user.account.SetPassword", where ModifyPassword sends the
 * old password instead of a code. The reply maps only to a placeholder int.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetPassword extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public String newPassword;
        /**
         * Left out of the command JSON when null, because Gson omits null fields by default.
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
        return buildSaasApi("user.account.SetPassword", cmdString, "217731");
    }

    /**
     * Returns a new Response on each call, so one parsed reply's data never carries into the next.
     */
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
