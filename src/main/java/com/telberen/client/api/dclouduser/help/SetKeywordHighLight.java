/*
 * Builds a call to dclouduser.help.SetKeywordHighLight from a keyword, a language and an item
 * name, and reads back an item name. build serializes data with Gson when called; parseData on the
 * Response from createResponse maps the reply.
 */
package com.telberen.client.api.dclouduser.help;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetKeywordHighLight extends SaasApiRequest {
    public static class RequestData {
        public String keywordName;
        public String language;
        public String itemName;
    }

    public static class ResponseData {
        public String itemName;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(json.toString(),ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public RequestData data;

    public SetKeywordHighLight() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        // Gson's defaults leave null fields out of the JSON, so an unset itemName is not sent at
        // all rather than sent as null.
        return buildSaasApi("dclouduser.help.SetKeywordHighLight", new Gson().toJson(data), "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
