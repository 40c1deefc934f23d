/*
 * Wraps the sight.resource.ResourceGet call for one resource. The caller sets data.resourceId,
 * then build() passes the method name, Gson's JSON of data and the fixed string "217731" to
 * buildSaasApi. createResponse() returns a new Response, whose parseData fills its data field from
 * the reply.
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
 * 获取视频信息接口
 */
public class ResourceGet extends SaasApiRequest {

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
        // Gson writes primitive fields even when they are unset, so resourceId 0 is sent as
        // {"resourceId":0}. Setting 123 first gives {"resourceId":123}.
        return buildSaasApi("sight.resource.ResourceGet",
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
                // Gson reads the text form of jsonData. A value it can't convert, such as text in
                // a long field, throws a JsonParseException that is only printed. data is then
                // left unchanged, which is null on a new Response.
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
        public String userIcon;
        public String audioUrl;
        public String videoUrl;
        public long browseCount;
        public boolean prizeStatus;
        public long commentCount;
        public long prizeCount;
        public boolean delFlag;
        public boolean collectionStatus;
        public long resourceId;
        public long userId;
        /**
         * Gson creates ResponseData through its no-argument constructor, so this list stays empty,
         * not null, when the reply has no labelInfoList key.
         */
        public List<LabelInfoListElement> labelInfoList = new ArrayList<LabelInfoListElement>();
        public String userNickName;
        public String status;
        public String title;
        public String contentUrl;
        public String riserImgUrl;
        public String type;

        public static class LabelInfoListElement {
            public String name;
            public long id;
        }

    }

}
