/*
 * Fetches a page of comments on a resource, each with its own list of replies, plus a total count.
 * The caller fills resourceId, resourceType, start and limit. build() serializes them for
 * buildSaasApi, and the Response from createResponse() rebuilds the two-level comment tree through
 * Gson.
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

//CommentList
public class CommentList extends SaasApiRequest {
    /**
     * With resourceType left null, the body holds only resourceId, start and limit, and the
     * numbers default to 0.
     */
    public static class RequestData {
        public long resourceId;
        public String resourceType;
        public long start;
        public int limit;



    }

    public static class ResponseData {
        public static class ItemElement {
            public boolean isPrize;
            /**
             * A reply has the same counters and author fields as a top-level comment but no nested
             * list of its own, so the tree is two levels deep.
             */
            public static class ReplyElement {
                public String nickname;
                public boolean isPrize;
                public String content;
                public long commentId;
                /**
                 * The counters here are ints, so one value above 2147483647 anywhere in the tree
                 * makes the whole parse fail.
                 */
                public int browseCount;
                public String userIcon;
                public int prizeCount;
                public long userId;



            }

            public int browseCount;
            public int prizeCount;
            public String nickname;
            public String userIcon;
            /**
             * Empty rather than null for a comment whose JSON lacks reply.
             */
            public List<ReplyElement> reply = new ArrayList<ReplyElement>();
            public String content;
            public long commentId;
            public boolean isPinned;
            public long userId;



        }

        /**
         * A separate long from the reply, not derived from item.size(). With limit 10 it can read
         * 57 while item holds 10 entries.
         */
        public long total;
        /**
         * Keeps the order of the JSON array as returned.
         */
        public List<ItemElement> item = new ArrayList<ItemElement>();



    }

    public static class Response extends SaasApiResponse {
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // On failure data stays null, and nothing of the page or total is kept.
                e.printStackTrace();
            }
        }

        public ResponseData data;


    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        final String apiName = "sight.resource.CommentList";
        Gson gson = new Gson();
        String json = gson.toJson(data);

        return buildSaasApi(apiName, json, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
