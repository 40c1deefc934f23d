/*
 * Builds the request for civil.activity.CancleActivity and decodes its reply. build() serializes
 * data with Gson and passes it with the call name to the inherited buildCivilApi, with no extra
 * string, unlike the charge calls. createResponse() supplies the Response, whose parseData fills
 * an empty ResponseData.
 */
package com.telberen.client.api.civil.activity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

/**
 * 取消参加活动
 */
public class CancleActivity extends CivilApiRequest {
    // 数据
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.activity.CancleActivity", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    // 请求数据
    public static class RequestData {
        /**
         * This is a primitive, so it is always sent; left unset, the body is {"activityId":0}.
         */
        public long activityId; // 活动id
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
