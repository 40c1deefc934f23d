/*
 * Wraps sight.video.LabelVideoList, which returns one page of videos under a label, starting from
 * a given index. The caller sets labelId, start and pageSize on data, and build() serializes them
 * with Gson for buildSaasApi with the fixed "217731". The Response from createResponse() parses
 * the reply into total, the page's items, and the top-level imgUrl and name.
 */
package com.telberen.client.api.sight.video;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 标签视频列表获取接口
 */
public class LabelVideoList extends SaasApiRequest {

    public static class RequestData {
        /**
         * 标签id
         */
        public long labelId;
        /**
         * 起始下标
         */
        public long start;
        /**
         * 每页条数
         */
        public int pageSize;

    }

    /**
     * 客户端请求参数
     */
    public RequestData data = new RequestData();

    public boolean build() {
        // All fields are primitives and always sent: labelId 4, start 20 and pageSize 10 give
        // {"labelId":4,"start":20,"pageSize":10}.
        return buildSaasApi("sight.video.LabelVideoList",
                new Gson().toJson(data),
                "217731");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        /**
        * 解析业务段Json串
        * @param jsonData
        * 需要解析的Json串
        */
        public void parseData(JSONObject jsonData) {
            ResponseData model;
            Gson gson = new Gson();
            try {
                // Gson fills total, item and each item's nested labelInfoList in one pass. On a
                // JsonParseException the trace is printed and data keeps its old value.
                model = gson.fromJson(jsonData.toString(), ResponseData.class);
                data = model;
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    public static class ResponseData {
        /**
         * Stays 0 when the reply has no total key.
         */
        public long total;
        public List<ItemElement> item = new ArrayList<ItemElement>();
        public String imgUrl;
        public String name;

        public static class ItemElement {
            public String introduction;
            public long commentCount;
            public boolean collectionStatus;
            public long resourceId;
            public long userId;
            public String imgUrl;
            public boolean prizeStatus;
            public boolean focusStatus;
            public long prizeCount;
            public String type;
            public String nickname;
            public long browseCount;
            public String avatarUrl;
            public String title;
            public String createTime;
            public String contentUrl;
            /**
             * Each item starts with an empty label list, which it keeps when its JSON has no
             * labelInfoList key.
             */
            public List<LabelInfoListElement> labelInfoList = new ArrayList<LabelInfoListElement>();

            public static class LabelInfoListElement {
                public long labelId;
                public String name;
            }

        }

    }

}
