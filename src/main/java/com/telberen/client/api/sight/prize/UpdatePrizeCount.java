/*
 * Sends an action, a comment id and a resource id under sight.prize.UpdatePrizeCount and reads
 * back a single prize count. build serializes data with Gson, and parseData fills ResponseData
 * from the reply payload.
 */
package com.telberen.client.api.sight.prize;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UpdatePrizeCount extends SaasApiRequest {

    public UpdatePrizeCount() {

    }

    public static class RequestData {
        public String action;
        /**
         * commentId and resourceId are primitives, so either one left unset is still sent, as 0.
         * An unset action is omitted from the JSON by Gson.
         */
        public long commentId;
        public long resourceId;

    }

    public static class ResponseData {
        public long prizeCount;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {

        return buildSaasApi("sight.prize.UpdatePrizeCount", new Gson().toJson(data), "217731");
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
                // If the count key is missing from the payload, prizeCount stays 0, which cannot
                // be told apart from a real count of zero.
                data = gson.fromJson(dataPayload.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
