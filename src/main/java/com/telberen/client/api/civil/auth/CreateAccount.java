/*
 * Sends an account and a password to the civil API method civil.auth.CreateAccount. build returns
 * buildCivilApi's result for the Gson JSON of data. createResponse gives the Response that
 * parseData fills; the reply type holds only _nouse.
 */
package com.telberen.client.api.civil.auth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class CreateAccount extends CivilApiRequest {
    // 请求参数
    public RequestData data;

    public static class RequestData {
        public String account;
        /**
         * Default Gson omits null fields, so leaving account or password unset drops that key from
         * the body rather than sending null.
         */
        public String password;
    }

    // 请求返回参数
    public static class ResponseData {
        public int _nouse;
    }

    public CreateAccount() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildCivilApi("civil.auth.CreateAccount", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new CreateAccount.Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // A malformed reply is caught and printed, and data is left as it was, which is
                // null after a failed first parse.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
