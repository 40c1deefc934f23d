/*
 * Sends an account, area code, merge flag, type and validCode under
 * "user.account.ThirdAccountBindEmailOrPhone". It decodes user details and a setPasswordValidCode
 * from the reply. build serializes data with Gson, and the Response from createResponse maps the
 * reply.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ThirdAccountBindEmailOrPhone extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public String account;
        public String areaCode;
        /**
         * An int, so it is always present in the JSON, as {"merge":0} when the caller leaves it
         * unset.
         */
        public int merge;
        public String type;
        public String validCode;
    }

    public static class ResponseData {
        /**
         * Read as a long. A string or fractional value here throws inside fromJson, and data is
         * then left null.
         */
        public long userId;
        /**
         * A String that SetNewPassword's RequestData also has under the same name.
         */
        public String setPasswordValidCode;
        public String country;
        public String avatarUrl;
        public String nickname;
        public String avatarMD5;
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
        return buildSaasApi("user.account.ThirdAccountBindEmailOrPhone", cmdString, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
