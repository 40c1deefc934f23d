/*
 * Registers a user through civil.user.AddUser with a login name, password, email, nickname, phone
 * number and verification code, and reads back the new user's id. build serializes data for
 * buildCivilApi, and parseData maps the id into Response.data.
 */
package com.telberen.client.api.civil.user;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class AddUser extends CivilApiRequest {
    public AddUser() {
        data = new RequestData();
    }

    /**
    * 请求数据类，JSON字段对应
    * 
    */
    public static class RequestData{
        /**
        * 登录名
        */
        public String username;

        /**
        * 密码
        */
        public String password;

        /**
        * 邮箱
        */
        public String email;

        /**
        * 用户昵称
        */
        public String nickname;

        /**
        * 手机号码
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
        // All six request fields are Strings, so unset ones are left out of the JSON instead of
        // being sent as empty values.
        return buildCivilApi("civil.user.AddUser", json);
    }

    /**
    * 响应数据类，JSON字段对应
    * 
    */
    public static class ResponseData{
        /**
        * 注册成功用户的userid
        */
        public long userId;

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
                // userId is a long, so a reply without it reads as 0, which looks the same as an
                // id of 0 that was actually returned.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // On a parse error data stays null; callers must check it before reading userId.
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
