/*
 * Builds the request for civil.activity.QueryActivityList and decodes the activities it returns.
 * The caller sets the filter fields of data. build() then serializes them with Gson and passes the
 * JSON with the call name to the inherited buildCivilApi. createResponse() returns a Response
 * whose parseData maps the reply onto ResponseData.activities.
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
 * 获取活动列表
 */
public class QueryActivityList extends CivilApiRequest {
    // 数据
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Null strings are dropped, but the primitive and the list are always written, so an
        // untouched request becomes {"age":0,"types":[]}.
        return buildCivilApi("civil.activity.QueryActivityList", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    // 请求数据
    public static class RequestData {
        public String need; // 匹配码
        public String area;
        public int age; // 年龄
        /**
         * Filled by adding to this list; the types are sent as a JSON array of integers such as
         * [1,3].
         */
        public List<Integer> types = new ArrayList<Integer>(); // 偏好的活动类型
    }

    // 响应数据
    public static class Response extends CivilApiResponse {
        // 数据
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) { // 重载数据解析
            Gson gson = new Gson();
            try {
                // A failure to parse prints the trace and leaves data as it was.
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

        public static class ActivitiesElement {
            public long activityId; // 活动id
            public String name; // 活动名称
            public String coverUrl; // 活动封面
            public int type; // 活动类型
            public String url; // H5 类型地址
            public long joinNum; // 参与人数
            public long likeTimes; // 喜欢人数
            public long beginTime;
            public long endTime;
            public String summary; // 活动简述
            public long readTimes; // 浏览次数
            public int playTimes; // 播放次数
            public long publishTime; // 发布时间
            public int status; // 当前状态
            public String tag; // 描述tag
            public String age; // 年龄描述
            public String area; // 地区描述
        }
    }
}
