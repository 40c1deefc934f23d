/*
 * Sends one operate value for a batch of user ids through sight.attention.FollowsUpdate. The
 * caller adds ids to userIds, sets operate and then calls build, which serializes data with Gson
 * for buildSaasApi. The reply maps onto a ResponseData that holds only _nouse.
 */
package com.telberen.client.api.sight.attention;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FollowsUpdate extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("sight.attention.FollowsUpdate", new Gson().toJson(data), "217731");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * The list is written as a JSON array, so the ids 3 and 7 become "userIds":[3,7].
         */
        public List<Long> userIds = new ArrayList<Long>();
        /**
         * Sent exactly as given; if it is null, Gson's default settings leave it out of the JSON.
         */
        public String operate;

    }

    public static class ResponseData {

        public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (com.google.gson.JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }
}
