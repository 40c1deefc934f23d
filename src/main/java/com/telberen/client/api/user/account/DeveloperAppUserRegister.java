/*
 * Sends "user.account.DeveloperAppUserRegister" with the account, type, nickname and country set
 * on data. It reads back a userId and an isExists flag. Any of the four request fields left null
 * is left out of the JSON.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeveloperAppUserRegister extends SaasApiRequest {
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            final Gson gson = new Gson();
            try {
                // A failure here only prints, so userId can't be read and data stays null.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Held as a long, so ids above the int range parse without overflow. A missing key leaves
         * 0.
         */
        public long userId;
        /**
         * Defaults to false when the reply omits it.
         */
        public boolean isExists;
    }

    @Override
    public TelberenResponse createResponse() {
        return new DeveloperAppUserRegister.Response();
    }

    public DeveloperAppUserRegister() {
    }

    public static class RequestData {
        public String account;
        public String type;
        public String nickname;
        public String country;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        final Gson gson = new Gson();
        return buildSaasApi("user.account.DeveloperAppUserRegister", gson.toJson(data), "217731");
    }
}
