/*
 * Fetches rankings grouped in three levels. Each ranking has a type and a list of items, and each
 * item has a business type and a list of resource summaries with an id, a title and an image URL.
 * The request carries only a placeholder field. build serializes it with Gson for
 * sight.ranking.RankingGet, and parseData maps the nested reply onto ResponseData.
 */
package com.telberen.client.api.sight.ranking;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RankingGet extends SaasApiRequest {

    public RankingGet() {

    }

    public static class RequestData {
        /**
         * Placeholder that gives the request a body. Unset, it is sent as {"_nouse":0}.
         */
        public int _nouse;

    }

    public static class ResponseData {
        public static class RankingsElement {
            public String type;
            public static class ItemElement {
                public String businessType;
                public static class ResourceInfoElement {
                    public long resourceId;
                    public String title;
                    public String imgUrl;

                }
                /**
                 * Each nesting level starts with an empty list. Code walking from rankings to item
                 * to resourceInfo therefore meets empty lists rather than null when a level's key
                 * is absent.
                 */
                public List<ResourceInfoElement> resourceInfo = new ArrayList<ResourceInfoElement>();

            }
            public List<ItemElement> item = new ArrayList<ItemElement>();

        }
        public List<RankingsElement> rankings = new ArrayList<RankingsElement>();

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {

        return buildSaasApi("sight.ranking.RankingGet", new Gson().toJson(data), "217731");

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
                // A parse failure anywhere in the nested structure aborts the whole mapping. data
                // is assigned only after fromJson returns, so it is never left partly filled.
                data = gson.fromJson(dataPayload.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
