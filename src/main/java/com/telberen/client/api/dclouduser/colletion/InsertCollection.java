/*
 * Creates a collection with a name and an initial set of device channels. The caller fills
 * data.collection, build serializes the nested objects into one JSON body for buildSaasApi, and
 * the reply is parsed into a placeholder ResponseData. Unlike the elements in
 * InsertCollectionChannels, the elements here carry only deviceId and channelId, with no
 * collectionId.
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
 * 新建收藏夹列表
 * 请求数据
 */
public class InsertCollection  extends SaasApiRequest{
    public RequestData data;
    public InsertCollection() {
        data =new RequestData();
    }
    @Override
    public boolean build() {
        return buildSaasApi("dclouduser.colletion.InsertCollection", new Gson().toJson(data), "224483");
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData{
        public Collection collection;

        public RequestData() {
            // Both levels are built in constructors, so a fresh request serializes as
            // {"collection":{"collectionChannels":[]}}, with name left out until it is set.
            collection = new Collection();
        }

        public static class Collection{
            public List<CollectionChannelsElement> collectionChannels;
            public String name;

            public Collection() {
                collectionChannels = new ArrayList<>();
            }

            public static class CollectionChannelsElement{
                public String deviceId;
                public String channelId;
            }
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
