/*
 * Wraps sight.video.GetVideoListByLableId, which lists videos for one label page by page. data
 * carries labelId, videoId and limit, and build() turns them into Gson JSON for buildSaasApi with
 * the fixed "217731". The Response from createResponse() maps the reply to the item list plus the
 * top-level imgUrl and name.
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
 * 根据标签获取视频接口
 */
public class GetVideoListByLableId extends SaasApiRequest {

    public static class RequestData {
        /**
         * 标签Id
         */
        public String labelId;
        /**
         * 视频id
         */
        public long videoId;
        /**
         * 每页条数
         */
        public int limit;

    }

    /**
     * 客户端请求参数
     */
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("sight.video.GetVideoListByLableId",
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
                // A parse failure is printed, not rethrown, so data stays null on a new Response
                // and the caller sees no exception.
                model = gson.fromJson(jsonData.toString(), ResponseData.class);
                data = model;
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    public static class ResponseData {
        public List<ItemElement> item = new ArrayList<ItemElement>();
        public String imgUrl;
        public String name;

        public static class ItemElement {
            public String introduction;
            /**
             * videoId, resourceId and userId are Strings in each item, so a numeric JSON value is
             * stored as its digits.
             */
            public String videoId;
            public long commentCount;
            public String resourceId;
            public String userId;
            public String collectionStatus;
            public String imgUrl;
            public String prizeStatus;
            public String focusStatus;
            public long prizeCount;
            public String userNickName;
            public String videoUrl;
            public long browseCount;
            public String avatarUrl;
            public String title;
        }

    }

}
