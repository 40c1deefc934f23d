/*
 * Builds the request for civil.activity.QueryJoinInfo and decodes whether the user has joined.
 * build() serializes data with Gson and passes it with the call name to the inherited
 * buildCivilApi. createResponse() supplies the Response that fills ResponseData.
 */
package com.telberen.client.api.civil.activity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

/**
 * 用户是否参加某个活动
 */
public class QueryJoinInfo extends CivilApiRequest {
    // 数据
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.activity.QueryJoinInfo", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    // 请求数据
    public static class RequestData {
        public long activityId; // 活动id
        /**
         * Both ids are primitives and are always sent, so leaving this unset sends "userId":0.
         */
        public long userId; // 用户id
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
        public String url;
        /**
         * A reply without this key leaves it false, the same as an explicit false.
         */
        public boolean isJoin; // 是否已经参加过了
    }
}
