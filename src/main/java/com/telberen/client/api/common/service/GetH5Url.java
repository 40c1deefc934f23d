package com.telberen.client.api.common.service;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Request for "common.service.GetH5Url". Gson writes data's fields as JSON keys.
 */
public class GetH5Url extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return this.buildSaasApi("common.service.GetH5Url", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * protocolVersion is optional. When it is left null, Gson omits it and the body is {}.
     */
    public static class RequestData {

        /**
         * 兼容性版本号定义（可选项） 1:返回同获取通用前端页面（包含二级页面接口）版本信息 2:根据不同的兼容版本 返回与之对应的兼容列表
         */
        public String protocolVersion;

    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {

            Gson gson = new Gson();
            try {
                // On failure the exception is printed and data stays null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    public static class ResponseData {

        /**
         * pages and url are read independently: an absent pages key leaves an empty list, and an
         * absent url leaves null.
         */
        public List<PagesElement> pages = new ArrayList<>();
        public String url;

        public static class PagesElement {
            /**
             * 页面渲染类型
             */
            public String type;
            /**
             * 更新时间
             */
            public String updateTime;

        }

    }

}
