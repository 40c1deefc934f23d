/*
 * Wraps sight.video.VideoList. data carries a resourceId and a limit, and build() serializes them
 * with Gson into buildSaasApi with the fixed "217731". parseData on the Response from
 * createResponse() turns the reply into a list of items, each carrying label info, counts and
 * flags.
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
 * 视频列表接口
 */
public class VideoList extends SaasApiRequest {

    public static class RequestData {
        /**
         * 资源Id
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
        // Primitives are always sent, so resourceId 30 with limit unset gives
        // {"resourceId":30,"limit":0}.
        return buildSaasApi("sight.video.VideoList",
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
                // The JSON text of jsonData is handed to Gson. A JsonParseException is printed and
                // swallowed, leaving data at its previous value.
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
             * The ids and counts in each item are longs. A value Gson can't read as a number fails
             * the whole parse, not just this item.
             */
            public boolean collectionStatus;
            public long resourceId;
            public String imgUrl;
            public String nickname;
            public long browseCount;
            public String avatarUrl;
            public String contentUrl;
            /**
             * Empty for an item whose JSON lacks labelInfoList.
             */
            public List<LabelInfoListElement> labelInfoList = new ArrayList<LabelInfoListElement>();
            public boolean prizeStatus;
            public long userId;
            public boolean focusStatus;
            public long prizeCount;
            public String title;
            public String type;
            public String gifUrl;
            public String createTime;

            public static class LabelInfoListElement {
                public long labelId;
                public String name;
            }

        }

    }

}
