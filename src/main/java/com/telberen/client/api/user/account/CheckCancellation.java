/*
 * Makes the "user.account.CheckCancellation" call with no caller input and reads four flags from
 * the reply. The flags are bHaveBindDev, bHaveShareDev, bOpenUser and bMallOrder. It has the same
 * flags as the Cancellation reply, plus bHaveShareDev.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CheckCancellation extends SaasApiRequest {
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            final Gson gson = new Gson();
            try {
                // A malformed reply leaves data null rather than all flags false, so callers must
                // test both.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public boolean bHaveBindDev;
        /**
         * A missing key reads as false, the same as a reply that says false.
         */
        public boolean bHaveShareDev;
        public boolean bOpenUser;
        public boolean bMallOrder;
    }

    @Override
    public TelberenResponse createResponse() {
        return new CheckCancellation.Response();
    }

    public CheckCancellation() {
    }

    public static class RequestData {
        /**
         * Being a primitive int, it is always written, so the body is just {"_nouse":0}.
         */
        public int _nouse;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        final Gson gson = new Gson();
        return buildSaasApi("user.account.CheckCancellation", gson.toJson(data), "217731");
    }
}
