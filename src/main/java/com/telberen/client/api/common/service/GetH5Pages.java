package com.telberen.client.api.common.service;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Request for "common.service.GetH5Pages", built from data as Gson JSON.
 */
public class GetH5Pages extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return this.buildSaasApi("common.service.GetH5Pages", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {

        /**
         * Gson always writes this int, so the body is {"_nouse":0} rather than an empty object.
         */
        public int _nouse;

    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {

            Gson gson = new Gson();
            try {
                // A parse error is printed and data stays null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    public static class ResponseData {

        /**
         * Stays empty if the reply lacks pages.
         */
        public List<PagesElement> pages = new ArrayList<>();

        public static class PagesElement {

            public String type;
            public String url;
            public String updateTime;

        }

    }

}
