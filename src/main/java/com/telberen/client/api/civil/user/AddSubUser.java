/*
 * Attaches sub-users to a main user, named by login name, through civil.user.AddSubUser, and reads
 * back a result code for each sub-user. The request pairs data.username with a subUsers list of
 * SubUsersElement entries, each holding only a login name. build serializes both, and parseData
 * fills the results list.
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

public class AddSubUser extends CivilApiRequest {
    public AddSubUser() {
        // The subUsers list starts empty, so callers append elements directly instead of assigning
        // a list.
        data = new RequestData();
    }

    /**
    * 请求数据类，JSON字段对应
    * 
    */
    public static class RequestData{
        /**
        * 主用户登陆名
        */
        public String username;

        /**
        * 子用户信息
        */
        public List<SubUsersElement> subUsers = new ArrayList<SubUsersElement>();

        
        /**
        * 子用户信息
        * 
        */
        public static class SubUsersElement{
            /**
            * 子用户登陆名
            */
            public String username;

        }
        

    }

    public RequestData data;

    public boolean build() {
        Gson gson = new Gson();
        String json = gson.toJson(data);
        // A main user "main" with one sub-user "s1" gives
        // {"username":"main","subUsers":[{"username":"s1"}]}; the key username appears at both
        // levels with different meanings.
        return buildCivilApi("civil.user.AddSubUser", json);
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
            * 返回码
            */
            public int resultCode;

            /**
            * 子用户登陆名
            */
            public String username;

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
                // results defaults to an empty list; within each element a missing resultCode
                // reads as 0 and a missing username as null.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // If parsing throws, only the trace is printed and data stays null.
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
