/*
 * Requests one ranking by a type string under sight.ranking.RankingDetail and receives a list of
 * ranked entries. Each entry holds a status, a resource id, a title, a nickname, an avatar URL, an
 * image URL and a count. build serializes data with Gson, and parseData maps the reply onto
 * ResponseData.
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

public class RankingDetail extends SaasApiRequest {

    public RankingDetail() {

    }

    public static class RequestData {
        /**
         * If this is left null, Gson omits it and the request body is {}.
         */
        public String type;

    }

    public static class ResponseData {
        public static class RankingsElement {
            public String status;
            public long resourceId;
            public String title;
            public String nickName;
            public String imgUrl;
            public long count;
            public String avatarUrl;

        }
        /**
         * Entries keep the order of the reply's array. The code does no sorting by count.
         */
        public List<RankingsElement> rankings = new ArrayList<RankingsElement>();

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {

        return buildSaasApi("sight.ranking.RankingDetail", new Gson().toJson(data), "217731");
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
                // A malformed payload is only printed, which leaves data null on a fresh Response.
                data = gson.fromJson(dataPayload.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
