/*
 * Sends an account and accessToken pair to the civil API method civil.auth.VerifyAccessToken
 * through buildCivilApi, with data serialized by Gson. createResponse pairs it with a Response
 * whose parseData decodes the reply, and that reply type defines only _nouse.
 */
package com.telberen.client.api.civil.auth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class VerifyAccessToken extends CivilApiRequest {
    // 请求参数
    public RequestData data;

    public static class RequestData {
        public String account;
        public String accessToken;
    }

    // 请求返回参数
    public static class ResponseData {
        public int _nouse;
    }

    public VerifyAccessToken() {
        // Creating data here lets callers set its fields directly. Without it, Gson would turn a
        // null data into the text "null".
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildCivilApi("civil.auth.VerifyAccessToken",
                new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new VerifyAccessToken.Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // A reply without _nouse leaves that field at 0. Malformed JSON is printed and
                // data keeps its earlier value.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
