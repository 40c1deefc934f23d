/*
 * Builds a call to dclouduser.help.GetKeywordQueryNum from a keyword and a language and reads back
 * a list of item/count pairs. build serializes data with Gson at call time; the Response from
 * createResponse maps the reply in parseData.
 */
package com.telberen.client.api.dclouduser.help;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetKeywordQueryNum extends SaasApiRequest {

    public static class RequestData {
        public String keywordName;
        public String language;
    }

    public static class ResponseData {
        public static class ItemNameElement {
            public String item;
            /**
             * A string: Gson stores a JSON number here as its text, so 5 arrives as "5" and must
             * be parsed before any arithmetic.
             */
            public String count;
        }
        /**
         * Starts empty, so a reply without itemName yields an empty list.
         */
        public List<ItemNameElement> itemName = new ArrayList<ItemNameElement>();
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

    public GetKeywordQueryNum() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dclouduser.help.GetKeywordQueryNum", new Gson().toJson(data), "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
