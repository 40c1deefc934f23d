/*
 * Fetches the list of discovery tabs through sight.tab.DiscoveryTabListQuery. build() sends data
 * through buildSaasApi with the fixed "217731". The Response from createResponse() parses the
 * reply into items, each holding a name and an id.
 */
package com.telberen.client.api.sight.tab;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取Tab列表接口
 */
public class DiscoveryTabListQuery extends SaasApiRequest {

    public static class RequestData {
        /**
         * 占位字段
         */
        public int _nouse;

    }

    /**
     * 客户端请求参数
     */
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("sight.tab.DiscoveryTabListQuery",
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
                // A reply that Gson can't map is only printed, so data then stays null on a new
                // Response. A reply with no item key leaves the empty list.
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
            public String name;
            public long id;
        }

    }

}
