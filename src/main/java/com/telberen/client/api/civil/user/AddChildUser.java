/*
 * Adds one or more child users in a single civil.user.AddChildUser call and reads back a result
 * code for each user. Callers append ChildUsersElement entries, each with a display name, login
 * name, remark, password and phone, to data.childUsers. build serializes the whole list, and
 * parseData fills a results list that pairs each username with its resultCode.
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

public class AddChildUser extends CivilApiRequest {
    public AddChildUser() {
        // RequestData starts with an empty childUsers list, so entries can be added at once; if
        // nothing is added the JSON is {"childUsers":[]}.
        data = new RequestData();
    }

    /**
     * 请求数据类，JSON字段对应
     * 
     */
    public static class RequestData {
        /**
         * 子用户信息
         */
        public List<ChildUsersElement> childUsers = new ArrayList<ChildUsersElement>();


        /**
         * 子用户信息
         * 
         */
        public static class ChildUsersElement {
            /**
             * 子用户名称
             */
            public String nickname;

            /**
             * 子用户的登陆名
             */
            public String username;

            /**
             * 备注
             */
            public String remark;

            /**
             * 登录密码
             */
            public String pwd;

            /**
             * 联系方式
             */
            public String phoneNumber;

        }


    }

    public RequestData data;

    public boolean build() {
        Gson gson = new Gson();
        // Null String fields inside each element are omitted, so an entry with only username "u1"
        // serializes as {"username":"u1"}. The list keeps the order in which entries were added.
        String json = gson.toJson(data);
        return buildCivilApi("civil.user.AddChildUser", json);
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
            public String username;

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
                // results starts as an empty list when the key is absent. Each result carries its
                // own username, so it can be matched to a request entry by name rather than by
                // position.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A parse failure is printed only, leaving data null.
                e.printStackTrace();
            }

        }
    }

    ;

    @Override
    public TelberenResponse createResponse() {
        // Each call yields a separate Response.
        return new Response();
    }
};
