/*
 * Changes a user's phone number or email through civil.user.ExchangePhoneOrEmail. It sends the new
 * value, the account's access token and a verification code, and the reply holds only the
 * placeholder.
 */
package com.telberen.client.api.civil.user;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class ExchangePhoneOrEmail extends CivilApiRequest {
    public ExchangePhoneOrEmail() {
        data = new RequestData();
    }

    /**
    * 请求数据类，JSON字段对应
    * 
    */
    public static class RequestData{
        /**
        * 手机号或邮箱
        */
        public String phoneNum;

        /**
        * 用户账号accesstoken
        */
        public String accessToken;

        /**
        * 验证码
        */
        public String validCode;

    }

    public RequestData data;

    public boolean build() {
        Gson gson = new Gson();
        String json = gson.toJson(data);
        // The JSON key is phoneNum, taken from the field name, and that one field carries either a
        // phone number or an email. Null fields are omitted.
        return buildCivilApi("civil.user.ExchangePhoneOrEmail", json);
    }

    /**
    * 响应数据类，JSON字段对应
    * 
    */
    public static class ResponseData{
        /**
        * 占位字段
        */
        public int _nouse;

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
                // The reply maps to the placeholder only; _nouse stays 0 unless the server sends
                // it.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A parse failure is printed only, and data stays null.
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
