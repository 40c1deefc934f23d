/*
 * Builds the request for the sight.advert.AdvertInfoQuery call and reads its reply into a list of
 * advert items. build serializes the public data field with Gson and passes the JSON, the API name
 * and a fixed numeric argument to buildSaasApi. createResponse supplies the Response whose
 * parseData maps the reply onto ResponseData.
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

public class AdvertInfoQuery extends SaasApiRequest {
    public RequestData data = new RequestData();

    public boolean build() {
        return buildSaasApi("sight.advert.AdvertInfoQuery", new Gson().toJson(data), "217731");
    }

    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * Gson writes this int even at its default, so unless it is set the request body is
         * {"_nouse":0}.
         */
        public int _nouse;
    }

    public static class ResponseData {

        public List<ItemElement> item = new ArrayList<ItemElement>();
        public static class ItemElement {
            public String icon;
            public String id;
            public String name;
            public String rnInfo;
            public String type;
            public String url;
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // Gson ignores reply keys that have no matching field. On a parse error the stack
                // trace is printed and data keeps its earlier value, which is null on a fresh
                // Response.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (com.google.gson.JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }
}
