/*
 * Sends account, password and accessToken to the civil API method
 * civil.auth.ModifyAccountPassword, and the reply type holds only _nouse. build returns
 * buildCivilApi's result for the Gson JSON of data. createResponse supplies the Response whose
 * parseData decodes the reply.
 */
package com.telberen.client.api.civil.auth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class ModifyAccountPassword extends CivilApiRequest {
    // 请求参数
    public RequestData data;

    public static class RequestData {
        public String account;
        public String password;
        /**
         * Each of the three strings is sent only when it is non-null, because default Gson skips
         * null fields.
         */
        public String accessToken;
    }

    // 请求返回参数
    public static class ResponseData {
        public int _nouse;
    }

    public ModifyAccountPassword() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildCivilApi("civil.auth.ModifyAccountPassword",
                new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new ModifyAccountPassword.Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is caught and only printed, so after a failed first parse
                // callers just see data still null.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
