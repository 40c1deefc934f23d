/*
 * Posts a comment on a resource through sight.resource.CommentAdd and reads one expireTime string
 * back. All four request fields go into the JSON body built in build().
 */
package com.telberen.client.api.sight.resource;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//CommentAdd
public class CommentAdd extends SaasApiRequest {
    public static class RequestData {
        /**
         * Both long fields are written even when unset; only content and resourceType are dropped
         * when null.
         */
        public long resourceId;
        public String content;
        public String resourceType;
        /**
         * Defaults to 0 when not set, and is sent as 0.
         */
        public long commentId;



    }

    public static class ResponseData {
        /**
         * Kept as raw text; no date parsing is done here.
         */
        public String expireTime;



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
        final String apiName = "sight.resource.CommentAdd";
        Gson gson = new Gson();
        String json = gson.toJson(data);

        return buildSaasApi(apiName, json, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
