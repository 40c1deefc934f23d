/*
 * Sends one resource id to sight.recommend.UpdateBrowseCount and reads back a single browseCount
 * number. The id must be set in data before build() serializes it for buildSaasApi.
 */
package com.telberen.client.api.sight.recommend;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//UpdateBrowseCount
public class UpdateBrowseCount extends SaasApiRequest {
    public static class RequestData {
        /**
         * Always written as a number; if unset, the body is {"resourceId":0}.
         */
        public long resourceId;



    }

    public static class ResponseData {
        /**
         * Defaults to 0 when the reply lacks the key, so 0 here cannot be told apart from a
         * missing value.
         */
        public long browseCount;



    }

    public static class Response extends SaasApiResponse {
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A failed parse leaves data null rather than holding a zero count.
                e.printStackTrace();
            }
        }

        public ResponseData data;


    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        final String apiName = "sight.recommend.UpdateBrowseCount";
        Gson gson = new Gson();
        String json = gson.toJson(data);

        return buildSaasApi(apiName, json, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
