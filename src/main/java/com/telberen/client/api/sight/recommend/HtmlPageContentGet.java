/*
 * Sends one url to sight.recommend.HtmlPageContentGet and reads back a single content string from
 * the reply. The value travels as a JSON string field through buildSaasApi.
 */
package com.telberen.client.api.sight.recommend;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//HtmlPageContentGet
public class HtmlPageContentGet extends SaasApiRequest {
    public static class RequestData {
        /**
         * Gson skips null fields by default, so if url is never set the body sent is just {}.
         */
        public String url;



    }

    public static class ResponseData {
        /**
         * Stays null if the reply has no content key or if parsing fails.
         */
        public String content;



    }

    public static class Response extends SaasApiResponse {
        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // Only the content key is bound; any other keys in the reply are ignored.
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
        final String apiName = "sight.recommend.HtmlPageContentGet";
        Gson gson = new Gson();
        String json = gson.toJson(data);

        return buildSaasApi(apiName, json, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
