/*
 * Requests square.video.GetMapCenter and reads back an initial latitude and longitude as strings.
 * build() serializes a placeholder request with Gson for buildSaasApi. createResponse() gives the
 * Response that parseData fills.
 */
package com.telberen.client.api.square.video;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetMapCenter extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // RequestData holds only the int _nouse, which Gson always writes, so an untouched request
        // sends {"_nouse":0}.
        return buildSaasApi("square.video.GetMapCenter", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetMapCenter.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data ;

        @Override
        public void parseData(JSONObject jData) {
            Gson gson = new Gson();
            try {
                // Failures are printed and swallowed, leaving data null.
                this.data = gson.fromJson(jData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        public int _nouse;
    }

    /**
     * Coordinates arrive as strings; Gson reads a numeric JSON value as its text, so convert them
     * before doing arithmetic.
     */
    public static class ResponseData {
        // Object
        public String initialLatitude ;
        public String initialLongitude ;
    }
}
