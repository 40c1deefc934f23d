/*
 * Sends sight.video.UserVideoShare for one resource. build() passes data.resourceId as Gson JSON
 * to buildSaasApi with the fixed "217731". The Response from createResponse() maps the reply onto
 * ResponseData.
 */
package com.telberen.client.api.sight.video;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 用户视频分享接口
 */
public class UserVideoShare extends SaasApiRequest {

    public static class RequestData {
        /**
         * 资源id
         */
        public long resourceId;

    }

    /**
     * 客户端请求参数
     */
    public RequestData data = new RequestData();

    public boolean build() {
        // An unset resourceId goes out as {"resourceId":0}.
        return buildSaasApi("sight.video.UserVideoShare",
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
                model = gson.fromJson(jsonData.toString(), ResponseData.class);
                data = model;
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    public static class ResponseData {
        /**
         * The model holds only this int, so Gson ignores all other reply keys, and the field stays
         * 0 when _nouse is absent. A parse error is printed and leaves data null.
         */
        public int _nouse;

    }

}
