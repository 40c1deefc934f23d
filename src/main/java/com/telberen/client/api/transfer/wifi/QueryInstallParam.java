/*
 * Queries a device's wifi install settings over the SaaS API. The caller sets data.deviceId, and
 * build() turns the whole RequestData, fixed url path included, into JSON for buildSaasApi.
 * createResponse() supplies a Response whose parseData maps the reply's country and mountMode into
 * ResponseData.
 */
package com.telberen.client.api.transfer.wifi;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class QueryInstallParam extends SaasApiRequest {
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            final Gson gson = new Gson();
            try {
                // Gson ignores reply keys that have no matching field and leaves missing ones
                // null. On a JsonParseException only the stack trace is printed, so data stays
                // null on a fresh Response.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String country;
        public String mountMode;
    }

    @Override
    public TelberenResponse createResponse() {
        return new QueryInstallParam.Response();
    }

    public QueryInstallParam() {
    }

    public static class RequestData {
        /**
         * url is a final instance field, not a static one, so Gson writes it into the request
         * JSON.
         */
        public final String url = "/device/wifi/InstallParam/query";
        public String deviceId;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        final Gson gson = new Gson();
        return buildSaasApi("transfer.wifi.QueryInstallParam", gson.toJson(data), "217731");
    }
}
