/*
 * Verifies a phone number's verification code through civil.user.CheckValidCode and reads back
 * whether the code was valid, along with an access token. The request in ExchangePhoneOrEmail has
 * an accessToken field of the same name.
 */
package com.telberen.client.api.civil.user;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class CheckValidCode extends CivilApiRequest {
    public CheckValidCode() {
        data = new RequestData();
    }

    /**
    * 请求数据类，JSON字段对应
    * 
    */
    public static class RequestData{
        /**
        * 手机号
        */
        public String phoneNumber;

        /**
        * 验证码
        */
        public String validCode;

    }

    public RequestData data;

    public boolean build() {
        Gson gson = new Gson();
        String json = gson.toJson(data);
        // Both fields are Strings; any that are null are left out of the JSON.
        return buildCivilApi("civil.user.CheckValidCode", json);
    }

    /**
    * 响应数据类，JSON字段对应
    * 
    */
    public static class ResponseData{
        /**
        * 验证码是否有效 true表示有效
        */
        public boolean valid;

        /**
        * 访问令牌
        */
        public String accessToken;

    }

    /**
    * 响应类，JSON字段对应
    * 
    */
    public static class Response extends CivilApiResponse{
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // A missing valid key reads as false, that is, invalid, and a missing accessToken
                // stays null.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // If the reply cannot be mapped, only the trace is printed and data stays null.
                e.printStackTrace();
            }

        }
    }
    ;

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
};
