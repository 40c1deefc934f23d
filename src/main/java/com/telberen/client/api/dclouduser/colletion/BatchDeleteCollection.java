/*
 * Deletes several collections in one call. Ids are added to the list in RequestData, build turns
 * it into a body such as {"ids":[3,7]} for buildSaasApi, and the reply is parsed into a
 * placeholder ResponseData.
 */
package com.telberen.client.api.dclouduser.colletion;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 批量删除收藏夹列表
 * 请求数据
 */
public class BatchDeleteCollection extends SaasApiRequest{
    public RequestData data;
    public BatchDeleteCollection() {
        data = new RequestData();
    }
    @Override
    public boolean build() {
        return buildSaasApi("dclouduser.colletion.BatchDeleteCollection", new Gson().toJson(data), "224448");
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
    public static class RequestData {
        public List<Long> ids;

        /**
         * Starting with an empty list lets callers add ids directly; if none are added, the body
         * is {"ids":[]} rather than leaving the key out.
         */
        public RequestData() {
            ids = new ArrayList<>();
        }

    }
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject sourceData) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(sourceData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    public static class ResponseData {
        public int _nouse;      //占位符，无用参数
    }
}
