/*
 * Wraps sight.video.UnwatchVideoList. The caller sets a resourceId and a limit on data, and
 * build() sends them as Gson JSON through buildSaasApi with the fixed "217731". The Response from
 * createResponse() parses the reply into a list of items, each with its own label list.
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
 * 未观看视频列表接口
 */
public class UnwatchVideoList extends SaasApiRequest {

    public static class RequestData {
        /**
         * 视频Id
         */
        public long resourceId;
        /**
         * 返回数量
         */
        public int limit;

    }

    /**
     * 客户端请求参数
     */
    public RequestData data = new RequestData();

    public boolean build() {
        // Both fields are primitives and always sent: resourceId 12 and limit 5 give
        // {"resourceId":12,"limit":5}. An unset limit goes out as 0.
        return buildSaasApi("sight.video.UnwatchVideoList",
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
                // Gson errors are caught as JsonParseException and only printed, so data is still
                // null after a first failed parse and callers should check it.
                model = gson.fromJson(jsonData.toString(), ResponseData.class);
                data = model;
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    public static class ResponseData {
        public List<ItemElement> item = new ArrayList<ItemElement>();

        public static class ItemElement {
            public String introduction;
            public long commentCount;
            /**
             * The status fields and the ids in this item are Strings, so a JSON number or boolean
             * is kept as text: true becomes "true".
             */
            public String collectionStatus;
            public String resourceId;
            public String userId;
            public String imgUrl;
            public String prizeStatus;
            public String focusStatus;
            public long prizeCount;
            public String type;
            public String nickname;
            public long browseCount;
            public String avatarUrl;
            public String title;
            public String contentUrl;
            public List<LabelInfoListElement> labelInfoList = new ArrayList<LabelInfoListElement>();

            public static class LabelInfoListElement {
                public long labelId;
                public String name;
            }

        }

    }

}
