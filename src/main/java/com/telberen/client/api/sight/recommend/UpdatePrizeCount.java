/*
 * Sends one resource id to sight.recommend.UpdatePrizeCount and reads the resulting prizeCount
 * from the reply. As in the other requests, build() serializes data and hands the JSON to
 * buildSaasApi.
 */
package com.telberen.client.api.sight.recommend;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//UpdatePrizeCount
public class UpdatePrizeCount extends SaasApiRequest {
    public static class RequestData {
        /**
         * A long, so it is written even when unset, as {"resourceId":0}.
         */
        public long resourceId;



    }

    public static class ResponseData {
        /**
         * Left at 0 if the reply carries no prizeCount key.
         */
        public long prizeCount;



    }

    public static class Response extends SaasApiResponse {
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // A prizeCount given as a JSON string of digits is still read as a long by Gson.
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
        final String apiName = "sight.recommend.UpdatePrizeCount";
        Gson gson = new Gson();
        String json = gson.toJson(data);

        // Returns the outcome of buildSaasApi unchanged.
        return buildSaasApi(apiName, json, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
