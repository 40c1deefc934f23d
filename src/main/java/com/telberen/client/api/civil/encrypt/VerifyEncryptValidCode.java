/*
 * Checks a validation code for a phone number: build serializes validCode and phoneNumber under
 * "civil.encrypt.VerifyEncryptValidCode", and Response.parseData maps the reply into ResponseData,
 * which carries valid, accessToken and expires.
 */
package com.telberen.client.api.civil.encrypt;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class VerifyEncryptValidCode extends CivilApiRequest {
    public VerifyEncryptValidCode.RequestData data;
    public VerifyEncryptValidCode() {
        this.data = new VerifyEncryptValidCode.RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        return buildCivilApi("civil.encrypt.VerifyEncryptValidCode", gson.toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new VerifyEncryptValidCode.Response();
    }

    public static class RequestData {
        public String validCode;
        public String phoneNumber;
    }

    /**
     * Keys absent from the reply keep Gson defaults, valid false, expires 0 and accessToken null,
     * so a reply of only {"valid":true} yields expires 0 and no token.
     */
    public static class ResponseData {
        public String accessToken;
        public long expires;
        public boolean valid;

    }

    public static class Response extends CivilApiResponse {
        public VerifyEncryptValidCode.ResponseData data;

        @Override
        public void parseData(JSONObject dataJsonObject) {
            Gson gson = new Gson();
            try {
                // dataJsonObject is turned back into a string and reparsed by Gson; a
                // JsonParseException is printed and data stays unassigned.
                data = gson.fromJson(dataJsonObject.toString(), VerifyEncryptValidCode.ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

}
