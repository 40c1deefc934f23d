/*
 * Fetches public page entries: build serializes data to JSON for civil.misc.GetPublicPages. The
 * Response returned by createResponse parses the reply into a list of pages, each with a logo URL,
 * name, type and URL.
 */
package com.telberen.client.api.civil.misc;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetPublicPages extends CivilApiRequest {
    public static class RequestData {
        /**
         * Under Gson's default settings a null type is omitted, so the body is {} unless the
         * caller sets it.
         */
        public String type;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.misc.GetPublicPages", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * Starts as an empty list, so a reply without a pages key still gives a non-null list; an
         * explicit JSON null replaces it with null.
         */
        public List<PagesElement> pages = new ArrayList<>();
        public static class PagesElement {

            public String logoUrl;
            public String name;
            public String type;
            public String url;

        }
    }

    public static class Response extends CivilApiResponse {
        public GetPublicPages.ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is printed and swallowed, which leaves data null on a new
                // Response.
                data = gson.fromJson(jsonData.toString(), GetPublicPages.ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }
}
