package com.telberen.client.api.common.service;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * Request for "common.service.QueryUpgradeInfo", built from data as Gson JSON.
 */
public class QueryUpgradeInfo extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return this.buildSaasApi("common.service.QueryUpgradeInfo", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {

        /**
         * Always serialized, giving the body {"_nouse":0}.
         */
        public int _nouse;

    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject data) {

            Gson gson = new Gson();
            try {
                // On a parse error the exception is printed and data stays null.
                this.data = gson.fromJson(data.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }

    public static class ResponseData {

        public String lastVersion;
        public String updateInfo;
        public String redirectToStore;
        public String apkUrl;
        public String baseVersion;
        public String baseOSVersion;
        public String publishTime;

        /**
         * A primitive boolean, so a reply without forceUpgrade reads as false.
         */
        public boolean forceUpgrade;

    }

}
