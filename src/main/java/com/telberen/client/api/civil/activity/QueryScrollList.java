/*
 * Builds the request for civil.activity.QueryScrollList and decodes its list of activities.
 * build() serializes data with Gson and passes it with the call name to the inherited
 * buildCivilApi. createResponse() returns a Response whose parseData maps the reply onto
 * ResponseData.activities.
 */
package com.telberen.client.api.civil.activity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取滚动活动列表
 */
public class QueryScrollList extends CivilApiRequest {
    // 数据
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.activity.QueryScrollList", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    // 请求数据
    public static class RequestData {
        /**
         * Placeholder input only; Gson always writes this int, so the body is {"_nouse":0}.
         */
        public int _nouse;
    }

    // 响应数据
    public static class Response extends CivilApiResponse {
        // 数据
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) { // 重载数据解析
            Gson gson = new Gson();
            try {
                // On a parse failure data keeps its prior value.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    // 响应数据
    public static class ResponseData {
        // 活动列表
        public List<ActivitiesElement> activities = new ArrayList<ActivitiesElement>();

        /**
         * A smaller form of QueryActivityList's element with the same field names; Gson ignores
         * any reply keys it lacks.
         */
        public static class ActivitiesElement {
            public long activityId; // 活动id
            public String name; // 活动名称
            public String coverUrl; // 活动封面
            public int type; // 活动类型
            public String url;
            public int playTimes; // 播放次数
        }
    }
}
