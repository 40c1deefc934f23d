/*
 * Fetches three rankings at once, by comment, by browse and by prize, for the date type, resource
 * type and size sent in the request. build serializes data for sight.ranking.RankingInfo, and
 * parseData maps the reply onto ResponseData, which holds one list per ranking. The three element
 * classes declare identical fields but are distinct types. Code that handles entries from more
 * than one list therefore cannot treat them as a single element type.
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

public class RankingInfo extends SaasApiRequest {

    public RankingInfo() {

    }

    public static class RequestData {
        public String dateType;
        public String resourceType;
        /**
         * Sent as 0 when unset, because Gson writes primitives at their defaults. The two strings
         * are omitted while they are null.
         */
        public int size;

    }

    public static class ResponseData {
        public static class CommentRankingsElement {
            public String status;
            public String businessType;
            public long resourceId;
            public String title;
            public String nickName;
            public String resourceType;
            public String avatarUrl;
            public String dateType;
            public String imgUrl;
            public long count;

        }
        /**
         * Each list is filled from its own key in the reply: commentRankings, browseRankings or
         * prizeRankings. A missing key leaves that list empty while the others still fill
         * normally.
         */
        public List<CommentRankingsElement> commentRankings = new ArrayList<CommentRankingsElement>();
        public static class BrowseRankingsElement {
            public String status;
            public String businessType;
            public long resourceId;
            public String title;
            public String nickName;
            public String resourceType;
            public String avatarUrl;
            public String dateType;
            public String imgUrl;
            public long count;

        }
        /**
         * Gson maps each array by field name, so renaming one of these list fields stops that
         * ranking from being read without affecting the other two.
         */
        public List<BrowseRankingsElement> browseRankings = new ArrayList<BrowseRankingsElement>();
        public static class PrizeRankingsElement {
            public String status;
            public String businessType;
            public long resourceId;
            public String title;
            public String nickName;
            public String resourceType;
            public String avatarUrl;
            public String dateType;
            public String imgUrl;
            public long count;

        }
        /**
         * Because the element classes are separate, adding or renaming a field in one must be
         * repeated in the other two to keep the three lists alike.
         */
        public List<PrizeRankingsElement> prizeRankings = new ArrayList<PrizeRankingsElement>();

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {

        return buildSaasApi("sight.ranking.RankingInfo", new Gson().toJson(data), "217731");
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
                // Failure is all-or-nothing across the three lists: one bad entry leaves data
                // unassigned rather than filling the lists that did parse.
                data = gson.fromJson(dataPayload.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
