/*
 * Binds a phone number or an email, confirmed by a verification code, through
 * civil.user.BindPhoneOrEmail. The reply carries nothing except the placeholder.
 */
package com.telberen.client.api.civil.user;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class BindPhoneOrEmail extends CivilApiRequest {
    public BindPhoneOrEmail() {
        data = new RequestData();
    }

    /**
    * 请求数据类，JSON字段对应
    * 
    */
    public static class RequestData{
        /**
        * 电话号码
        */
        public String phoneNumber;

        /**
        * 邮箱,和电话号码二选一
        */
        public String email;

        /**
        * 验证码
        */
        public String validCode;

    }

    public RequestData data;

    public boolean build() {
        Gson gson = new Gson();
        String json = gson.toJson(data);
        // build does not check that only one of phoneNumber and email is set; whichever is
        // non-null is serialized, and null ones are omitted.
        return buildCivilApi("civil.user.BindPhoneOrEmail", json);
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
                // The reply maps to the placeholder only, so _nouse stays 0 unless the server
                // sends that key.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // Bad JSON is only logged; data stays null.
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
