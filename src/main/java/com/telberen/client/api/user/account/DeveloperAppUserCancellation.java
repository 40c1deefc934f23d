/*
 * Calls "user.account.DeveloperAppUserCancellation" with no caller input. The reply carries two
 * flags, bHaveBindDev and bHaveShareDev.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeveloperAppUserCancellation extends SaasApiRequest {
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            final Gson gson = new Gson();
            try {
                // Parsing is the same as elsewhere: unknown keys are skipped, and a
                // JsonParseException is printed and leaves data null.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Both flags default to false when their key is absent.
         */
        public boolean bHaveBindDev;
        public boolean bHaveShareDev;
    }

    @Override
    public TelberenResponse createResponse() {
        return new DeveloperAppUserCancellation.Response();
    }

    public DeveloperAppUserCancellation() {
    }

    public static class RequestData {
        /**
         * Never null, so the request JSON is always {"_nouse":0}.
         */
        public int _nouse;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        final Gson gson = new Gson();
        return buildSaasApi("user.account.DeveloperAppUserCancellation", gson.toJson(data), "217731");
    }
}
