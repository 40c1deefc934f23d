/*
 * Lists card records. The request body carries only a placeholder int field, and build() sends its
 * Gson JSON to buildSaasApi with code "224150". parseData turns the reply's result array into
 * ResultElement entries holding the record id, card table id, name and number.
 */
package com.telberen.client.api.deviceuseroperate.webcontroller;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询卡片信息
 */
public class QueryCardInfo extends SaasApiRequest {
    public RequestData data;

    public QueryCardInfo() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        String jsonString = new Gson().toJson(data);
        return buildSaasApi("deviceuseroperate.webcontroller.QueryCardInfo", jsonString, "224150");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * As a primitive it is always serialized, so the body is never an empty JSON object; with
         * the default value it is {"_nouse":0}.
         */
        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public List<ResultElement> result;
        public ResponseData() {
            // Gson invokes this constructor before filling fields, so result is an empty list, not
            // null, when the reply leaves it out.
            result = new ArrayList<>();
        }
        public static class ResultElement {
            public long id; //唯一id
            public long cardId; //卡片表id
            public String cardName; //卡名称
            public String cardNo;//卡编号
        }
    }
}
