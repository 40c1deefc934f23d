/*
 * Searches shared square videos page by page, filtered by a category id and a title key. build()
 * serializes these with accessKey, pageCount and pageNo via Gson for buildSaasApi. parseData maps
 * the reply onto a list of video entries plus shareVideoTotalCount.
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

public class GetSquareVideoShareInfos extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // titleKey and accessKey are omitted when null; categoryId, pageCount and pageNo are
        // always sent, 0 when unset.
        return buildSaasApi("square.video.GetSquareVideoShareInfos", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetSquareVideoShareInfos.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jData) {
            Gson gson = new Gson();
            try {
                // A parse failure is only printed, so data stays null.
                this.data = gson.fromJson(jData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        public String accessKey ;
        public long categoryId ;
        public int pageCount ;
        public String titleKey ;
        public int pageNo ;
    }

    /**
     * shareVideoInfos is empty, not null, when the reply lacks it.
     */
    public static class ResponseData {
        // JSONArray
        public List<ShareVideoInfosElement> shareVideoInfos = new ArrayList<>() ;
        /**
         * Read separately from the list; if it is the overall total, 45 with pageCount 20 gives
         * ceil(45/20) = 3 pages.
         */
        public int shareVideoTotalCount ;

        // Object
        public static class ShareVideoInfosElement {
            public int browseCount ;
            /**
             * categoryId is a long, matching the id type in GetSquareVideoCategory.
             */
            public long categoryId ;
            public int prizeCount ;
            public String coverPicUrl ;
            public String deviceId ;
            public String title ;
            public int type ;
            public long shareVideoId ;
            public boolean isCollected ;
            public int commentCount ;
            public String description ;
        }
    }
}
