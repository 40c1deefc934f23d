/*
 * Builds a call to dclouduser.help.AddFeedback from nine string fields describing the feedback,
 * its sender and the client, and reads back one int result. build serializes data with Gson when
 * called; the Response from createResponse maps the reply in parseData.
 */
package com.telberen.client.api.dclouduser.help;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class AddFeedback extends SaasApiRequest {
    public static class RequestData {
        public String createBy;
        public String content;
        public String model;
        public String country;
        public String email;
        /**
         * One string; several picture URLs must already be combined into it, since build sends the
         * field unchanged.
         */
        public String picUrls;
        public String system;
        public String version;
        public String deviceModel;
    }

    public static class ResponseData {
        /**
         * An int, so a reply without result reads as 0.
         */
        public int result;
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

    public AddFeedback() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dclouduser.help.AddFeedback", new Gson().toJson(data), "223263");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
