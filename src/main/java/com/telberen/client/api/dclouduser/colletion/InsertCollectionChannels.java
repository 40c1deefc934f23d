/*
 * Adds channels to collections. Each element names its collection by collectionId together with a
 * deviceId and channelId, so one call can target several collections. build serializes the list
 * for buildSaasApi, and the Response parses a placeholder reply.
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
 *新建收藏夹对应的通道
 * 请求数据
 */
public class InsertCollectionChannels extends SaasApiRequest{
    public RequestData data;
    public InsertCollectionChannels() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dclouduser.colletion.InsertCollectionChannels", new Gson().toJson(data), "224448");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData{
        public List<CollectionChannelsElement> collectionChannels;

        public RequestData() {
            // The list starts empty. An element with only channelId "1" and deviceId "d1" set goes
            // out as {"channelId":"1","collectionId":0,"deviceId":"d1"}, because the int is always
            // written.
            collectionChannels = new ArrayList<>();
        }

        public static class CollectionChannelsElement{
            public String channelId;
            public int collectionId;
            public String deviceId;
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
    static public class ResponseData {
        public int _nouse;      //占位符，无用参数
    }
}
