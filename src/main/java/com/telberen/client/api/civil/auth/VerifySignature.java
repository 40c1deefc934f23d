/*
 * Sends an account, a signature, a signMode number and the stringToSign to the civil API method
 * civil.auth.VerifySignature, and reads an accessToken back. build passes the Gson JSON of data to
 * buildCivilApi. createResponse supplies the Response whose parseData fills ResponseData.
 */
package com.telberen.client.api.civil.auth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class VerifySignature extends CivilApiRequest {
    // 请求参数
    public RequestData data;

    public static class RequestData {
        public String account;
        public String signature;
        /**
         * signMode is a primitive, so Gson always sends it, as 0 when it is unset. The three
         * string fields are left out while they are null.
         */
        public int signMode;
        public String stringToSign;
    }

    // 请求返回参数
    public static class ResponseData {
        public String accessToken;
    }

    public VerifySignature() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildCivilApi("civil.auth.VerifySignature",
                new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new VerifySignature.Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // accessToken stays null if the reply lacks it. If parsing throws on the first
                // call, data itself stays null, since the exception is only printed.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
