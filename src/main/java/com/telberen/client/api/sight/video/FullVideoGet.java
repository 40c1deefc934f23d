/*
 * Wraps sight.video.FullVideoGet, which returns the full record of one video. The caller sets the
 * user, resource and label ids plus rankingType, sibling and source on data before calling
 * build(). build() serializes them with Gson and passes them to buildSaasApi with the fixed
 * "217731". The Response from createResponse() parses the reply into one ResponseData.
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
 * 完整视频获取接口
 */
public class FullVideoGet extends SaasApiRequest {

    public static class RequestData {
        /**
         * 用户id
         */
        public long userId;
        /**
         * 资源Id
         */
        public long resourceId;
        /**
         * 标签ID
         */
        public long labelId;
        /**
         * 排序类型
         */
        public String rankingType;
        public String sibling;
        public String source;

    }

    /**
     * 客户端请求参数
     */
    public RequestData data = new RequestData();

    public boolean build() {
        // The three long ids are always sent, as 0 when unset, while null Strings are left out.
        // Setting only userId 5 and resourceId 8 gives {"userId":5,"resourceId":8,"labelId":0}.
        return buildSaasApi("sight.video.FullVideoGet",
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
                // Gson fills only keys that match field names, so a reply key named differently
                // leaves its field at the default. A JsonParseException is printed and leaves data
                // untouched.
                model = gson.fromJson(jsonData.toString(), ResponseData.class);
                data = model;
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    public static class ResponseData {
        public boolean focusStatus;
        public String introduction;
        public String imgUrl;
        public long userId;
        public String avatarUrl;
        public long browseCount;
        public String contentUrl;
        public boolean prizeStatus;
        public long commentCount;
        public long prizeCount;
        public String nickname;
        public boolean collectionStatus;
        public long resourceId;
        public String createTime;
        /**
         * Each label here carries labelId rather than id, so the JSON keys must be labelId and
         * name.
         */
        public List<LabelInfoListElement> labelInfoList = new ArrayList<LabelInfoListElement>();
        public String status;
        public String title;
        public String type;

        public static class LabelInfoListElement {
            public long labelId;
            public String name;
        }

    }

}
