/*
 * Requests a page of the caller's collection list through sight.resource.GetCollectionList. start
 * and limit are sent, and a flat list of items with id, image, type and title is read back.
 */
package com.telberen.client.api.sight.resource;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//GetCollectionList
public class GetCollectionList extends SaasApiRequest {
    public static class RequestData {
        /**
         * Both are primitives and always sent; unset they give start 0 and limit 0.
         */
        public long start;
        public int limit;



    }

    public static class ResponseData {
        public static class ItemElement {
            /**
             * A String, so a numeric id in the reply is kept as its text, for example 88 becomes
             * "88".
             */
            public String resourceId;
            public String imgUrl;
            public String type;
            public String title;



        }

        /**
         * Starts empty so a missing item key yields an empty page rather than null.
         */
        public List<ItemElement> item = new ArrayList<ItemElement>();
    }

    public static class Response extends SaasApiResponse {
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // Only the item key is bound; no total or paging marker is read from the reply.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

        public ResponseData data;


    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        final String apiName = "sight.resource.GetCollectionList";
        Gson gson = new Gson();
        String json = gson.toJson(data);

        return buildSaasApi(apiName, json, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
