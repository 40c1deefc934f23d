/*
 * Deletes a comment by id through sight.resource.CommentDelete. The reply is mapped onto a
 * ResponseData that holds a single int.
 */
package com.telberen.client.api.sight.resource;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//CommentDelete
public class CommentDelete extends SaasApiRequest {
    public static class RequestData {
        /**
         * Written as a number even when unset, giving {"commentId":0}.
         */
        public long commentId;



    }

    public static class ResponseData {
        /**
         * The only field bound from the reply; it keeps 0 when the key is absent.
         */
        public int _nouse;



    }

    public static class Response extends SaasApiResponse {
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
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
        final String apiName = "sight.resource.CommentDelete";
        Gson gson = new Gson();
        String json = gson.toJson(data);

        // Passes the serialized id with the API name and the fixed third argument to buildSaasApi.
        return buildSaasApi(apiName, json, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
