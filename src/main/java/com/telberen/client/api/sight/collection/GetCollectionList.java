/*
 * Requests one page of collection entries by sending a start value and a page size. It receives a
 * total plus a list of entries, each with an id, a resource id and an image URL. build serializes
 * data with Gson for the sight.collection.GetCollectionList call, and Response.parseData turns the
 * reply payload back into ResponseData.
 */
package com.telberen.client.api.sight.collection;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetCollectionList extends SaasApiRequest {

    public GetCollectionList() {

    }

    public static class RequestData {
        public long start;
        public int pageSize;

    }

    public static class ResponseData {
        public static class CollectionsElement {
            public long id;
            public long resourceId;
            public String imgUrl;

        }
        public long total;
        /**
         * Starts empty, so a payload without a collections key still leaves an empty list rather
         * than null after Gson fills the object.
         */
        public List<CollectionsElement> collections = new ArrayList<CollectionsElement>();

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {

        return buildSaasApi("sight.collection.GetCollectionList", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataPayload) {
            Gson gson = new Gson();
            try {
                // On malformed JSON the exception is printed and swallowed. data then keeps its
                // earlier value, which is null for a fresh Response.
                data = gson.fromJson(dataPayload.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
