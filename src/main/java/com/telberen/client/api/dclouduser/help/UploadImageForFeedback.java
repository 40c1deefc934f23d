/*
 * Builds a call to dclouduser.help.UploadImageForFeedback from a user id and a picture string and
 * reads back a URL string. build serializes data with Gson when called; the Response from
 * createResponse maps the reply in parseData.
 */
package com.telberen.client.api.dclouduser.help;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UploadImageForFeedback extends SaasApiRequest {
    public static class RequestData {
        public String userId;
        /**
         * The picture travels as one JSON string in the request; build does no encoding of it, so
         * it must already be text.
         */
        public String pic;
    }

    public static class ResponseData {
        public String avatarUrl;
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

    public UploadImageForFeedback() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dclouduser.help.UploadImageForFeedback", new Gson().toJson(data), "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
