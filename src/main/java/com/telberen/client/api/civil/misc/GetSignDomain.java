/*
 * Looks up sign-in domain settings for an auth version: build serializes data for
 * civil.misc.GetSignDomain. The Response from createResponse parses the reply into a list of
 * entries, each holding an auth version, client id, OAuth address, redirect URI and host.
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

public class GetSignDomain extends CivilApiRequest {
    public static class RequestData {
        /**
         * A null authVersion is left out of the JSON under Gson's default settings.
         */
        public String authVersion;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.misc.GetSignDomain", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * Starts empty, so a reply with no domains key still gives a non-null list; an explicit
         * JSON null replaces it with null.
         */
        public List<DomainsElement> domains = new ArrayList<>();

        public static class DomainsElement {
            public String authVersion;
            public String clientId;
            public String oauthAddress;
            public String redirectUri;
            public String host;
        }
    }

    public static class Response extends CivilApiResponse {
        public GetSignDomain.ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // When Gson throws a JsonParseException, the trace is printed and data keeps its
                // earlier value, null on a fresh Response.
                data = gson.fromJson(jsonData.toString(), GetSignDomain.ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }
}
