/*
 * Fetches featured square videos grouped by category: each ShareVideoInfosElement carries a
 * category id and name plus its own videoInfos list. build() serializes accessKey and count with
 * Gson for buildSaasApi. parseData maps the two-level JSON arrays onto these nested classes in one
 * Gson call.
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

public class GetSquareVideoChoiceInfos extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // count is always sent, 0 when unset; accessKey is dropped when null.
        return buildSaasApi("square.video.GetSquareVideoChoiceInfos", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetSquareVideoChoiceInfos.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jData) {
            Gson gson = new Gson();
            try {
                // A JsonParseException, including a JsonSyntaxException for a mistyped field, is
                // printed and swallowed, leaving data null.
                this.data = gson.fromJson(jData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        public String accessKey ;
        public int count ;
    }

    /**
     * Each element is one category group, so walking every video takes two nested loops over
     * shareVideoInfos and videoInfos.
     */
    public static class ResponseData {
        // JSONArray
        public List<ShareVideoInfosElement> shareVideoInfos = new ArrayList<>() ;

        // Object
        public static class ShareVideoInfosElement {
            /**
             * categoryId is an int here; a value outside the int range makes Gson throw a
             * JsonSyntaxException, which parseData swallows, so data stays null.
             */
            public int categoryId ;
            public String categoryName ;
            // JSONArray
            public List<VideoInfosElement> videoInfos = new ArrayList<>() ;

            // Object
            public static class VideoInfosElement {
                public int type ;
                /**
                 * shareVideoId is a long and can be passed as is to GetSquareVideoPlayUrl or
                 * GetSquareVideoShareDetail.
                 */
                public long shareVideoId ;
                public int prizeCount ;
                public String deviceId ;
                public int commentCount ;
                public int browseCount ;
                public String coverPicUrl ;
                public String description ;
                public String title ;
                /**
                 * isCollected reads as false when the reply omits it.
                 */
                public boolean isCollected ;
            }
        }
    }
}
