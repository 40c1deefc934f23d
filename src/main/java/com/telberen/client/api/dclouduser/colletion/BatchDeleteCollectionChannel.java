/*
 * Removes several collection-channel entries in one call by id list. It differs from
 * BatchDeleteCollection only in the method name passed to buildSaasApi, so the body has the same
 * shape, such as {"ids":[12]}.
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
 * 批量删除收藏夹对应的通道
 * 请求数据
 */
public class BatchDeleteCollectionChannel extends SaasApiRequest{
    public RequestData data;
    public BatchDeleteCollectionChannel() {
        data = new RequestData();
    }
    @Override
    public boolean build() {

        return buildSaasApi("dclouduser.colletion.BatchDeleteCollectionChannel", new Gson().toJson(data), "224448");
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
    public static class RequestData {
        public List<Long> ids;

        /**
         * The list is created up front so ids can be appended at once; if a caller replaces it
         * with null, Gson's defaults drop the key from the JSON.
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
                // A reply that cannot be mapped only prints the exception, so data stays null on a
                // fresh Response.
                e.printStackTrace();
            }
        }
    }
    public static class ResponseData {
        public int _nouse;      //占位符，无用参数
    }
}
