/*
 * Removes sub-users from a main user through civil.user.DeleteSubUser. It sends the main login
 * name and a list of sub-user login names, and reads back a result code for each sub-user.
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

public class DeleteSubUser extends CivilApiRequest {
    public DeleteSubUser() {
        data = new RequestData();
    }

    /**
     * 请求数据类，JSON字段对应
     * 
     */
    public static class RequestData {
        /**
         * 用户登陆名
         */
        public String username;

        /**
         * 子用户登陆名列表
         */
        public List<String> subUsers = new ArrayList<String>();

    }

    public RequestData data;

    public boolean build() {
        Gson gson = new Gson();
        String json = gson.toJson(data);
        // A main user "main" with sub-user "s1" gives {"username":"main","subUsers":["s1"]};
        // unlike AddSubUser, the list holds bare strings.
        return buildCivilApi("civil.user.DeleteSubUser", json);
    }

    /**
     * 响应数据类，JSON字段对应
     * 
     */
    public static class ResponseData {
        /**
         * 处理结果列表
         */
        public List<ResultsElement> results = new ArrayList<ResultsElement>();


        /**
         * 处理结果列表
         * 
         */
        public static class ResultsElement {
            /**
             * 返回码
             */
            public int resultCode;

            /**
             * 子用户登陆名
             */
            public String subUsername;

        }


    }

    /**
     * 响应类，JSON字段对应
     * 
     */
    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // Result elements are read from the key subUsername, not username as in
                // AddSubUser; a reply using username would leave subUsername null.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // On failure data stays null after the trace is printed.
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
