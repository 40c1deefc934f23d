/*
 * Queries collections together with their channels. The request carries only a placeholder field,
 * which build serializes for buildSaasApi. The Response from createResponse maps the reply onto
 * ResponseData, a list of collections that each hold their channel entries.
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
 * 查询收藏夹信息
 * 请求数据
 */
public class SelectCollectionList extends SaasApiRequest{
    public RequestData data;
    public SelectCollectionList() {
        data = new RequestData();
    }
    @Override
    public boolean build() {
        return buildSaasApi("dclouduser.colletion.SelectCollectionList", new Gson().toJson(data), "224502");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * This is a placeholder with no meaning; as a primitive int it always serializes, so the
         * body is {"_nouse":0} unless it is changed.
         */
        public int _nouse;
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
        public java.util.List<ResultElement> result;

        public ResponseData() {
            // Gson fills fields through this no-arg constructor, so a reply with no result key
            // yields an empty list instead of null.
            result = new ArrayList<>();
        }

        public static class ResultElement {
            public List<CollectionChannelsElement> collectionChannels;
            public int id;
            public String name;
            public String userId;

            public ResultElement() {
                // In the same way, a collection whose JSON has no collectionChannels key keeps
                // this empty list rather than null.
                collectionChannels = new ArrayList<>();
            }

            public static class CollectionChannelsElement {
                public String channelId;
                public int collectionId;
                public String deviceId;
                public int id;
            }
        }
    }
}
