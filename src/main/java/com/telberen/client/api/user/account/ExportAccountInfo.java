/*
 * Sends account, type and validCode as the "user.account.ExportAccountInfo" call. The reply maps
 * to a ResponseData that holds only _nouse, so the JSON here carries no exported content.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ExportAccountInfo extends SaasApiRequest {
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            final Gson gson = new Gson();
            try {
                // Failures print a stack trace and leave data null.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

    @Override
    public TelberenResponse createResponse() {
        return new ExportAccountInfo.Response();
    }

    public ExportAccountInfo() {
    }

    public static class RequestData {
        public String account;
        public String type;
        /**
         * If any of the three fields is null, Gson leaves its key out of the body.
         */
        public String validCode;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        final Gson gson = new Gson();
        return buildSaasApi("user.account.ExportAccountInfo", gson.toJson(data), "217731");
    }
}
