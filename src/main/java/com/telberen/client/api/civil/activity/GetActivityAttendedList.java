/*
 * Builds the request for civil.activity.GetActivityAttendedList and decodes the list of activities
 * it returns. build() serializes data with Gson when called and passes it with the call name to
 * the inherited buildCivilApi. createResponse() returns a Response whose parseData maps the reply
 * onto ResponseData.activityList.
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
 * 获取参加过的活动列表
 */
public class GetActivityAttendedList extends CivilApiRequest {
    // 数据
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.activity.GetActivityAttendedList", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    // 请求数据
    public static class RequestData {
        /**
         * When this is null, Gson omits it and the body is {}.
         */
        public String need; // 匹配码
    }

    // 响应数据
    public static class Response extends CivilApiResponse {
        // 数据
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) { // 重载数据解析
            Gson gson = new Gson();
            try {
                // Keys absent from an element leave Java defaults such as 0, false or null. A
                // mismatched type, such as text in a long field, raises a JsonParseException
                // subtype that is caught here, leaving data unchanged.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    // 响应数据
    public static class ResponseData {
        // 活动列表
        public List<ActivityListElement> activityList = new ArrayList<ActivityListElement>();

        public static class ActivityListElement {
            public long activityId;
            public String title;
            public int type;
            public String thumbUrl; // 封面url
            public long joinNum; // 参与人数
            public long beginTime;
            public long endTime;
            /**
             * Read as a string, so any form data inside stays encoded JSON that must be parsed
             * separately.
             */
            public String data; // 填表数据
            public long publishTime; // 发布时间
            public int status; // 当前状态
            public long joinTime; // 参加活动时间
            public long userLikeTimes; // 喜欢人数
            public boolean isUserLike; // 我是否喜欢
            public String prizeTag; // 中奖信息
            public String userHeadPic;
            public String userShareUrl; // 用户的分享url
        }
    }
}
