/*
 * Builds the request for civil.activity.QueryJoinList and decodes the list of participants it
 * returns. build() serializes data with Gson and passes it with the call name to the inherited
 * buildCivilApi. createResponse() returns a Response whose parseData maps the reply onto
 * ResponseData.joinList.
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
 * 获取参加活动人的列表
 */
public class QueryJoinList extends CivilApiRequest {
    // 数据
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.activity.QueryJoinList", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    // 请求数据
    public static class RequestData {
        public String need; // 匹配码
        public long activityId; // 活动id
        /**
         * Always sent as a number, 0 when unset, while need is dropped when null, giving for
         * example {"activityId":5,"sortType":0}.
         */
        public int sortType; // 排序类型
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
        // join list
        public List<JoinListElement> joinList = new ArrayList<JoinListElement>();

        /**
         * Each element mirrors one object of the reply's joinList array; keys it lacks keep 0,
         * false or null.
         */
        public static class JoinListElement {
            public long joinTime; // 参与时间
            /**
             * Kept as a string, so the filled form arrives still encoded.
             */
            public String data; // 填写过的表
            public long userId;
            public String userIcon;
            public String nickname;
            public String prizeTag; // 中奖标签
            public long userLikeTimes; // 喜欢次数
            public long floor; // 楼层
            public boolean isUserLike; // 当前用户是否喜欢
        }
    }
}
