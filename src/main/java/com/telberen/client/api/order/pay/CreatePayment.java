/*
 * Builds the "order.pay.CreatePayment" call from an orderId, payAppId and returnUrl, and reads
 * back an orderId and an html string. The caller fills data and then calls build, which serializes
 * data with Gson and passes it to buildSaasApi. The Response returned by createResponse then maps
 * the reply's data object onto ResponseData in parseData.
 */
package com.telberen.client.api.order.pay;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CreatePayment extends SaasApiRequest {

    /**
     * Public and mutable, so set its fields before build, because build reads them when it is
     * called. Gson leaves null String fields out of the JSON.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Passes the operation name, the Gson JSON of data and the fixed "217731" to buildSaasApi,
        // and returns its boolean unchanged.
        return super.buildSaasApi("order.pay.CreatePayment",
                new Gson().toJson(this.data), "217731");
    }

    public static class RequestData {

        public String orderId;
        public String payAppId;
        public String returnUrl;
    }

    public static class ResponseData {

        public String orderId;
        public String html;
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject dataJsonObj) {
            Gson gson = new Gson();
            try {
                // Round-trips through text: Gson re-parses dataJsonObj.toString() and ignores
                // reply keys that have no matching field.
                this.data = gson.fromJson(dataJsonObj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A malformed reply is only printed here, so data keeps its prior value, which is
                // null on a fresh Response.
                e.printStackTrace();
            }
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
