/*
 * Wraps sight.video.ShareVideoInfo for one resource. build() sends data.resourceId as Gson JSON
 * through buildSaasApi with the fixed "217731". parseData on the Response from createResponse()
 * maps the reply onto ResponseData: the video's own fields, its comments with their nested
 * replies, and a list of hot videos.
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
 * 分享视频信息接口
 */
public class ShareVideoInfo extends SaasApiRequest {

    public static class RequestData {
        /**
         * 资源Id
         */
        public long resourceId;

    }

    /**
     * 客户端请求参数
     */
    public RequestData data = new RequestData();

    public boolean build() {
        // resourceId is a primitive, so it is sent as 0 when unset; setting 55 gives
        // {"resourceId":55}.
        return buildSaasApi("sight.video.ShareVideoInfo",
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
                // Gson builds the whole tree of comments, replies and hot videos in one call. A
                // JsonParseException anywhere in it is printed and leaves data unchanged, which is
                // null on a new Response.
                model = gson.fromJson(jsonData.toString(), ResponseData.class);
                data = model;
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    public static class ResponseData {
        public String imgUrl;
        public long commentCount;
        public String nickname;
        public long prizeCount;
        public String avatarUrl;
        public String contentUrl;
        public long resourceId;
        public String title;
        public List<CommentListElement> commentList = new ArrayList<CommentListElement>();
        public List<HotVideoListElement> hotVideoList = new ArrayList<HotVideoListElement>();

        public static class CommentListElement {
            /**
             * Empty when a comment's JSON has no reply key.
             */
            public List<ReplyElement> reply = new ArrayList<ReplyElement>();
            /**
             * Gson matches this field to a JSON key spelled isPinned, and a missing key leaves it
             * false.
             */
            public boolean isPinned;
            public String content;
            public String nickname;
            public String avatarUrl;

            public static class ReplyElement {
                public long commentId;
                public String nickname;
                public String avatarUrl;
                public String content;
            }

        }

        public static class HotVideoListElement {
            public String imgUrl;
            public long resourceId;
            public String title;
        }

    }

}
