/*
 * Obtains an upload token and upload URL for a mode: build serializes data for
 * civil.misc.GetUploadToken, and the Response from createResponse maps the reply onto
 * ResponseData.
 */
package com.telberen.client.api.civil.misc;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class GetUploadToken extends CivilApiRequest {
    public static class RequestData {
        /**
         * mode is a primitive int, so it is always sent, as 0 if never assigned.
         */
        public int mode;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.misc.GetUploadToken", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public String uploadToken;
        public String uploadUrl;
    }

    public static class Response extends CivilApiResponse {
        public GetUploadToken.ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is printed and not rethrown, so data may stay null and
                // callers check it before using uploadToken or uploadUrl.
                data = gson.fromJson(jsonData.toString(), GetUploadToken.ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }
}
