/*
 * Works like AdvertInfoQuery but calls sight.advert.AdvertInfoQueryForRN, sends a usingWhere
 * string, and adds parameter and usingWhere to each returned item. build turns data into JSON with
 * Gson and passes it, with the API name and a fixed numeric argument, to buildSaasApi. The
 * Response from createResponse fills ResponseData in parseData.
 */
package com.telberen.client.api.sight.advert;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdvertInfoQueryForRN extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("sight.advert.AdvertInfoQueryForRN", new Gson().toJson(data), "217731");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * If this is left null, Gson's default settings omit it, so the request body becomes {}.
         */
        public String usingWhere;
    }

    public static class ResponseData {

        /**
         * Gson creates ResponseData through its no-argument constructor, so a reply without an
         * item key keeps this empty list instead of null.
         */
        public List<ItemElement> item = new ArrayList<ItemElement>();
        public static class ItemElement {
            public String icon;
            public String id;
            public String name;
            public String parameter;
            public String rnInfo;
            public String type;
            public String url;
            public String usingWhere;
        }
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
