/*
 * Deletes one channel from one collection. The caller fills the nested collectionChannel object,
 * build serializes it as {"collectionChannel":{...}} for buildSaasApi, and the Response from
 * createResponse maps the reply onto a placeholder ResponseData.
 */
package com.telberen.client.api.dclouduser.colletion;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 删除收藏夹对应的通道
 * 请求数据
 */
public class DeleteCollectionChannel extends SaasApiRequest {
    public RequestData data;
    public DeleteCollectionChannel() {
        data = new RequestData();
    }
    @Override
    public boolean build() {
        return buildSaasApi("dclouduser.colletion.DeleteCollectionChannel", new Gson().toJson(data), "224504");
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
    public static class RequestData {
        public CollectionChannel collectionChannel;

        public RequestData() {
            // The nested object is created eagerly, so callers can set collectionId, deviceId and
            // channelId directly without first checking for null.
            collectionChannel = new CollectionChannel();
        }
        public static class CollectionChannel{
            /**
             * This is an int, so an unset collectionId is sent as 0 instead of being left out; the
             * two String ids are omitted when null.
             */
            public int collectionId;
            public String deviceId;
            public String channelId;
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
