/*
 * Wraps the sight.resource.ResourceInfoQueryByTab call, which pages through the resources under
 * one tab. The caller sets tabId, the starting id and limit on data before calling build().
 * build() sends them as Gson JSON through buildSaasApi with the fixed "217731". The Response from
 * createResponse() parses the reply into a list of ItemElement.
 */
package com.telberen.client.api.sight.resource;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 发现Tab标签下视频列表接口
 */
public class ResourceInfoQueryByTab extends SaasApiRequest {

    public static class RequestData {
        /**
         * Tab的id
         */
        public long tabId;
        /**
         * 起始id
         */
        public long id;
        /**
         * 一页显示个数
         */
        public int limit;

    }

    /**
     * 客户端请求参数
     */
    public RequestData data = new RequestData();

    public boolean build() {
        // All three fields are primitives, so Gson sends each one: tabId 7 with nothing else set
        // gives {"tabId":7,"id":0,"limit":0}.
        return buildSaasApi("sight.resource.ResourceInfoQueryByTab",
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
                // A JsonParseException from Gson is printed and swallowed. A failed parse
                // therefore leaves data null on a new Response instead of throwing to the caller.
                model = gson.fromJson(jsonData.toString(), ResponseData.class);
                data = model;
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    public static class ResponseData {
        /**
         * Starts empty, so a reply without an item key still yields an empty list rather than
         * null.
         */
        public List<ItemElement> item = new ArrayList<ItemElement>();

        public static class ItemElement {
            public String introduction;
            public long commentCount;
            /**
             * resourceId, userId and id are Strings here, so Gson stores a JSON number given for
             * them as its text: 42 becomes "42".
             */
            public String resourceId;
            public String userId;
            public String title;
            public String collectionStatus;
            public String imgUrl;
            public String prizeStatus;
            public String contentUrl;
            public String focusStatus;
            public String riserImgUrl;
            public long prizeCount;
            public String type;
            public String userNickName;
            public String avatarUrl;
            public long browseCount;
            public String id;
            public String videoUrl;
            public String audioUrl;
            public String createUser;
        }

    }

}
