/*
 * Loads one page of comments for a shared video, chosen by shareVideoId with commentPageNo and
 * commentPageSize. build() serializes these with accessKey via Gson for buildSaasApi. parseData
 * maps the reply onto a comment list and a separate commentCount.
 */
package com.telberen.client.api.square.video;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetSquareComments extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // The three numeric fields are always sent, 0 when unset; accessKey is omitted when null.
        return buildSaasApi("square.video.GetSquareComments", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetSquareComments.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jData) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is printed and swallowed, leaving data null.
                this.data = gson.fromJson(jData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        public String accessKey ;
        public long shareVideoId ;
        public int commentPageNo ;
        public int commentPageSize ;
    }

    /**
     * commentInfos holds just the returned page and is empty, not null, when the key is missing.
     */
    public static class ResponseData {
        // JSONArray
        public List<CommentInfosElement> commentInfos = new ArrayList<>() ;
        /**
         * Read separately from the list; if it holds the overall total, 45 with commentPageSize 20
         * gives ceil(45/20) = 3 pages.
         */
        public int commentCount ;

        // Object
        public static class CommentInfosElement {

            public String userHeadPic ;
            public String content ;
            public String commentUserNickname ;
            /**
             * commentId is a long; commentCreateTime is kept as the raw string from the reply,
             * with no date parsing.
             */
            public long commentId ;
            public String commentCreateTime ;
        }
    }
}
