/*
 * Applies a control mode to each of several child users in one civil.user.ControlChildUser call
 * and reads back a result code for each user. Entries of a login name and an int mode go into
 * data.childUsers. build serializes them for buildCivilApi, and parseData fills the results list.
 */
package com.telberen.client.api.civil.user;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ControlChildUser extends CivilApiRequest {
    public ControlChildUser() {
        // childUsers begins empty, so an untouched request sends {"childUsers":[]}.
        data = new RequestData();
    }

    /**
    * 请求数据类，JSON字段对应
    * 
    */
    public static class RequestData{
        /**
        * 子用户列表
        */
        public List<ChildUsersElement> childUsers = new ArrayList<ChildUsersElement>();

        
        /**
        * 子用户列表
        * 
        */
        public static class ChildUsersElement{
            /**
            * 用户登陆名
            */
            public String username;

            /**
            * 控制方式
            */
            public int mode;

        }
        

    }

    public RequestData data;

    public boolean build() {
        Gson gson = new Gson();
        String json = gson.toJson(data);
        // mode is an int, so an entry with only username "c1" still goes out as
        // {"username":"c1","mode":0}. What mode 0 means is not defined here.
        return buildCivilApi("civil.user.ControlChildUser", json);
    }

    /**
    * 响应数据类，JSON字段对应
    * 
    */
    public static class ResponseData{
        /**
        * 处理结果列表
        */
        public List<ResultsElement> results = new ArrayList<ResultsElement>();

        
        /**
        * 处理结果列表
        * 
        */
        public static class ResultsElement{
            /**
            * 用户登陆名
            */
            public String username;

            /**
            * 返回码
            */
            public int resultCode;

        }
        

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
                // results defaults to an empty list; in each element a missing resultCode reads as
                // 0 and a missing username as null.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A parse error is printed and data stays null.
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
