/*
 * Builds the request for civil.activity.JoinActivity and decodes its empty reply. build()
 * serializes data with Gson and passes it with the call name to the inherited buildCivilApi.
 * createResponse() supplies the Response.
 */
package com.telberen.client.api.civil.activity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

/**
 * 参与活动
 */
public class JoinActivity extends CivilApiRequest {
    // 数据
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.activity.JoinActivity", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    // 请求数据
    public static class RequestData {
        public long activityId;
        /**
         * This is a string, so a form such as {"a":1} is sent escaped as "data":"{\"a\":1}" inside
         * the outer JSON rather than as a nested object.
         */
        public String data; // 活动所要填的表 json
    }

    // 响应数据
    public static class Response extends CivilApiResponse {
        // 数据
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) { // 重载数据解析
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    // 响应数据
    public static class ResponseData {
        public int _nouse;
    }
}
