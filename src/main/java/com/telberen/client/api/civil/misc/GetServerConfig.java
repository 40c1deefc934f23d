/*
 * Fetches server endpoints: build serializes data for civil.misc.GetServerConfig, and the Response
 * from createResponse parses the reply into a list of entries, each with a host, a port and a
 * type.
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

public class GetServerConfig extends CivilApiRequest {
    public static class RequestData {
        /**
         * With type left null, Gson's defaults drop it and the request body becomes {}.
         */
        public String type;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.misc.GetServerConfig", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        /**
         * Initialized empty, so a reply without servers gives an empty list, not null.
         */
        public List<ServersElement> servers = new ArrayList<>();
        public static class ServersElement {

            public String host;
            /**
             * port is an int, so an entry whose reply omits it reads as 0.
             */
            public int port;
            public String type;

        }
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // Parse failures are printed and swallowed, leaving data null on a new Response.
                data = gson.fromJson(jsonData.toString(), GetServerConfig.ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }
}
