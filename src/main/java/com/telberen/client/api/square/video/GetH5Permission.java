/*
 * Asks the square.video.GetH5Permission endpoint for a single integer flag. build() serializes the
 * one-field request with Gson and passes it to buildSaasApi. createResponse() returns the Response
 * whose parseData maps the reply.
 */
package com.telberen.client.api.square.video;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetH5Permission extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // If accessKey is null, Gson drops it and the body sent is just {}.
        return buildSaasApi("square.video.GetH5Permission", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetH5Permission.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jData) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the trace is printed and data stays null.
                data = gson.fromJson(jData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        public String accessKey ;
    }

    /**
     * A missing h5Permission key leaves the int at 0, which cannot be told apart from a returned
     * 0.
     */
    public static class ResponseData {
        // Object
        public int h5Permission ;
    }
}
