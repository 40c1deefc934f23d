/*
 * Renames a collection. The caller sets id and name on data, build serializes them with Gson for
 * buildSaasApi, and the reply is decoded into a placeholder ResponseData.
 */
package com.telberen.client.api.dclouduser.colletion;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 修改收藏夹名称
 * 请求数据
 */
public class UpdateCollectionName extends SaasApiRequest{
    public RequestData data;
    public UpdateCollectionName() {
        data =new RequestData();
    }
    @Override
    public boolean build() {
        return buildSaasApi("dclouduser.colletion.UpdateCollectionName", new Gson().toJson(data), "224448");
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
    public static class RequestData {
        /**
         * This is a primitive int, so an unset id is sent as 0, while a null name is omitted from
         * the body; for example, the body is {"id":5} when only id is set.
         */
        public int id;
        public String name;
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
