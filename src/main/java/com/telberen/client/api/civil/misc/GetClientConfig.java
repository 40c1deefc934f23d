/*
 * Fetches client configuration: build turns data into JSON with Gson and passes it, with the
 * method name civil.misc.GetClientConfig, to buildCivilApi, returning its boolean. createResponse
 * supplies the Response whose parseData maps the reply onto a long timestamp and a URL.
 */
package com.telberen.client.api.civil.misc;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class GetClientConfig extends CivilApiRequest {
    public static class RequestData {
        /**
         * Gson leaves null fields out by default, so an unset type makes the request body {}.
         */
        public String type;
    }

    public static class ResponseData {
        public long ts;
        public String url;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.misc.GetClientConfig", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetClientConfig.Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // If Gson throws a JsonParseException, the trace is printed and data keeps its
                // earlier value, which is null on a Response fresh from createResponse.
                data = gson.fromJson(jsonData.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }
}
