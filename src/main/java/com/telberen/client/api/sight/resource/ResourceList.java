/*
 * Wraps the sight.resource.ResourceList call. The caller fills source, resourceId and sibling on
 * data, and build() serializes them with Gson and hands them to buildSaasApi with the fixed
 * "217731". The Response made by createResponse() turns the reply into one ResponseData with its
 * label list.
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
 * 获取视频列表接口
 */
public class ResourceList extends SaasApiRequest {

    public static class RequestData {
        public String source;
        /**
         * 资源Id
         */
        public long resourceId;
        public String sibling;

    }

    /**
     * 客户端请求参数
     */
    public RequestData data = new RequestData();

    public boolean build() {
        // Gson leaves out null Strings, so with only resourceId 9 set the body is
        // {"resourceId":9}. source and sibling appear only once they are assigned.
        return buildSaasApi("sight.resource.ResourceList",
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
                // On a JsonParseException the trace is printed and data keeps its previous value,
                // so callers must check data for null.
                model = gson.fromJson(jsonData.toString(), ResponseData.class);
                data = model;
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    public static class ResponseData {
        public String introduction;
        public String imgUrl;
        public String avatarUrl;
        public long browseCount;
        public String prizeStatus;
        public long commentCount;
        public long prizeCount;
        public String collectionStatus;
        /**
         * resourceId and userId are Strings in this model, unlike the long resourceId of the
         * request. A numeric JSON value is kept as its digits.
         */
        public String resourceId;
        public String userId;
        public List<LabelInfoListElement> labelInfoList = new ArrayList<LabelInfoListElement>();
        public String userNickName;
        public String status;
        public String title;
        public String focusStatus;
        public String contentUrl;

        public static class LabelInfoListElement {
            public String name;
            public long id;
        }

    }

}
