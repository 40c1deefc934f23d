/*
 * Fetches recommended group names for a language from client.config.GetRecommendGroupNames. build
 * sends the Gson form of data through buildSaasApi, and the Response from createResponse parses
 * the reply into a list of names.
 */
package com.telberen.client.api.client.config;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetRecommendGroupNames extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String language;
    }
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException only the stack trace is printed and nothing is rethrown.
                // data stays null on a new Response, so callers learn of the failure only by that
                // null.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public List<NamesElement> names = new ArrayList<NamesElement> ();
        public static class NamesElement {
            public String name;
        }
    }

    @Override
    public boolean build() {
        return buildSaasApi("client.config.GetRecommendGroupNames", new Gson().toJson(this.data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
