/*
 * Loads the full detail of one shared square video, together with one page of its comments and a
 * list of channel entries. build() serializes accessKey, shareVideoId and the comment paging
 * fields with Gson for buildSaasApi. parseData maps the reply in one Gson call onto ResponseData
 * and its two nested element types.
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

public class GetSquareVideoShareDetail extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // accessKey is omitted when null; shareVideoId, commentPageNo and commentPageSize are
        // always sent, 0 when unset.
        return buildSaasApi("square.video.GetSquareVideoShareDetail", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetSquareVideoShareDetail.Response();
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
     * commentInfos holds only the page selected by commentPageNo and commentPageSize, and is empty
     * when the key is missing.
     */
    public static class ResponseData {
        // JSONArray
        public List<CommentInfosElement> commentInfos = new ArrayList<>() ;
        /**
         * Each channel carries its own long shareVideoId, which can be fed back into a new detail
         * request.
         */
        public List<ChannelsElement> channels = new ArrayList<>() ;
        /**
         * Read separately from the comment list; the boolean fields below default to false when
         * absent, so a missing isComment reads the same as a false one.
         */
        public int commentCount ;
        public long categoryId ;
        public String description ;
        public int prizeCount ;
        public String shareUserNickName ;
        public String deviceId ;
        public int type ;
        public long shareVideoId ;
        /**
         * other is kept as a raw string with no structure imposed.
         */
        public String other ;
        public String title ;
        public boolean isComment ;
        public int browseCount ;
        public String coverPicUrl ;
        /**
         * createTime stays the string the server sent; no date parsing happens here.
         */
        public String createTime ;
        public boolean isCollected ;
        public boolean isPrized ;

        // Object
        public static class CommentInfosElement {

            /**
             * This CommentInfosElement has the same fields as the one in GetSquareComments but is
             * a separate type, so values must be copied field by field to move between them.
             */
            public String userHeadPic ;
            public String content ;
            public String commentUserNickname ;
            public long commentId ;
            public String commentCreateTime ;
        }
        // Object
        public static class ChannelsElement {

            /**
             * ChannelsElement keeps only a cover picture, device id, title and id, not the
             * counters of the detail itself.
             */
            public String coverPicUrl ;
            public String deviceId ;
            public String title ;
            public long shareVideoId ;
        }
    }
}
