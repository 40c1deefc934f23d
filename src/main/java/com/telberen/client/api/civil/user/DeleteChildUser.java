/*
 * Deletes child users, given as a plain list of login names, through civil.user.DeleteChildUser,
 * and reads back a result code for each user. Unlike AddChildUser, the request needs no element
 * class, because childUsers is a List<String>.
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

public class DeleteChildUser extends CivilApiRequest {
    public DeleteChildUser() {
        data = new RequestData();
    }

    /**
     * 请求数据类，JSON字段对应
     * 
     */
    public static class RequestData {
        /**
         * 子用户登录名列表
         */
        public List<String> childUsers = new ArrayList<String>();

    }

    public RequestData data;

    public boolean build() {
        Gson gson = new Gson();
        String json = gson.toJson(data);
        // Two names "c1" and "c2" serialize as {"childUsers":["c1","c2"]}, in the order they were
        // added; an empty list sends {"childUsers":[]}.
        return buildCivilApi("civil.user.DeleteChildUser", json);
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
             * 用户登录名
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
    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // results starts empty when the key is absent. Each element is read from the keys
                // username and resultCode, and resultCode falls back to 0.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // Bad JSON is logged only, and data remains null.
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
