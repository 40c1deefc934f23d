package com.telberen.client.api.common.service;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * Request for "common.service.GetClientCloudSignUrl". Each field of data becomes a JSON key of the
 * same name.
 */
public class GetClientCloudSignUrl extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return this.buildSaasApi("common.service.GetClientCloudSignUrl", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * All four fields are Strings, and any left null is not written to the JSON.
     */
    public static class RequestData {

        public String region;
        public String fileName;
        public String usage;
        public String method;

    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {

            Gson gson = new Gson();
            try {
                // A parse failure is printed and leaves data null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    public static class ResponseData {

        public String region;
        /**
         * A reply without expires leaves it at 0.
         */
        public long expires;
        public String signUrl;

    }

}
