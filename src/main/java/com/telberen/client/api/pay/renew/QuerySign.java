/*
 * Sends "pay.renew.QuerySign" with a single agreement string and reads back firstPayStatus and
 * signStatus as strings. The caller sets data.agreement and calls build. The reply is then parsed
 * through the Response from createResponse.
 */
package com.telberen.client.api.pay.renew;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class QuerySign extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return super.buildSaasApi("pay.renew.QuerySign",
                new Gson().toJson(this.data), "217731");
    }

    public static class RequestData {
        /**
         * If left null, Gson omits it and the request body becomes {}.
         */
        public String agreement;
    }

    public static class ResponseData {

        public String firstPayStatus;
        /**
         * Kept as a String, so a numeric status in the reply arrives as text, e.g. 1 becomes "1".
         * A missing key stays null.
         */
        public String signStatus;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject dataJsonObj) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(dataJsonObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // On a malformed reply only the trace is printed, and data stays null.
                e.printStackTrace();
            }
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
