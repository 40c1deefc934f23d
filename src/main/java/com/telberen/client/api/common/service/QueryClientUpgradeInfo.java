package com.telberen.client.api.common.service;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * Request for "common.service.QueryClientUpgradeInfo", built from data as Gson JSON.
 */
public class QueryClientUpgradeInfo extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return this.buildSaasApi("common.service.QueryClientUpgradeInfo", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {

        /**
         * Gson always writes this field, so the body is {"_nouse":0}.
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

    /**
     * upgradeStatus is a String, so compare it with "2" rather than the number 2. It is null when
     * missing.
     */
    public static class ResponseData {

        /**
         * 0 无需升级 1 普通升级 2 强制升级
         */
        public String upgradeStatus;
        public String updateInfo;
        public String apkUrl;
        public String lastVersion;
        public String iosAppStoreVersion;

    }

}
