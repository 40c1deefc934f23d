/*
 * Sends "user.account.Login" with the client's timezone offset and decodes the profile reply,
 * including a list of linked third-party accounts. build turns data into JSON for buildSaasApi,
 * and the Response from createResponse maps the reply onto ResponseData.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Login extends SaasApiRequest {

    public RequestData data = new RequestData();


    public static class RequestData {
        /**
         * An int, so it is always sent, as {"timezoneOffset":0} when unset.
         */
        public int timezoneOffset;
    }

    public static class ResponseData {
        public static class ThirdAccountsElement {
            public String type;
            public String nickname;
        }

        public String areaCode;
        public String avatarMD5;
        public String avatarUrl;
        public String country;
        public String countryName;
        public String email;
        public boolean hasPwd;
        public String nickname;
        public String phone;
        /**
         * A non-numeric value here makes fromJson throw, and parseData then leaves data null.
         */
        public long userId;
        public String entryUrl;
        public String entryUrlV2;
        /**
         * Gson builds ResponseData through its no-argument constructor, so this stays an empty
         * list when the reply has no thirdAccounts key.
         */
        public List<ThirdAccountsElement> thirdAccounts = new ArrayList<ThirdAccountsElement>();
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
        return buildSaasApi("user.account.Login", cmdString, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
