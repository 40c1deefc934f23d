/*
 * Registers a user from only a login name, nickname and phone number through
 * civil.user.AddWeakUser. It reads back a user id and a flag that says whether the user was
 * already registered.
 */
package com.telberen.client.api.civil.user;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class AddWeakUser extends CivilApiRequest {
    public AddWeakUser() {
        data = new RequestData();
    }

    /**
    * 请求数据类，JSON字段对应
    * 
    */
    public static class RequestData{
        /**
        * 用户登陆名
        */
        public String username;

        /**
        * 昵称
        */
        public String nickname;

        /**
        * 电话号码
        */
        public String phoneNumber;

    }

    public RequestData data;

    public boolean build() {
        Gson gson = new Gson();
        String json = gson.toJson(data);
        // With only username "u1" set, the JSON is {"username":"u1"}, because null nickname and
        // phoneNumber are omitted.
        return buildCivilApi("civil.user.AddWeakUser", json);
    }

    /**
    * 响应数据类，JSON字段对应
    * 
    */
    public static class ResponseData{
        /**
        * 注册用户ID
        */
        public long userId;

        /**
        * 是否已注册
        */
        public boolean isExists;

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
                // Gson reads the flag only from a key spelled isExists. If it is missing the flag
                // is false and userId is 0.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A failed parse leaves data null after printing the trace.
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
