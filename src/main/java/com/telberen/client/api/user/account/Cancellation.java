/*
 * Sends account, type and validCode as "user.account.Cancellation" and reads back three flags. The
 * flags are bHaveBindDev, bOpenUser and bMallOrder, which Gson copies from same-named keys in the
 * reply.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class Cancellation extends SaasApiRequest {
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            final Gson gson = new Gson();
            try {
                // If this throws, data stays null, so check data before reading the flags.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Each flag is a primitive boolean, so a missing key gives false, the same as an explicit
         * false.
         */
        public boolean bHaveBindDev;
        public boolean bOpenUser;
        public boolean bMallOrder;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Cancellation.Response();
    }

    public Cancellation() {
    }

    public static class RequestData {
        public String account;
        public String type;
        /**
         * Omitted from the JSON when null, like account and type.
         */
        public String validCode;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        final Gson gson = new Gson();
        return buildSaasApi("user.account.Cancellation", gson.toJson(data), "217731");
    }
}
