/*
 * Queries an order by type and order id and reads back its state as a string. build serializes the
 * data field with Gson when called, and parseData maps the reply into ResponseData.
 */
package com.telberen.client.api.order.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class QueryOrderInfoByOrderId extends SaasApiRequest {
    public static class RequestData {
        public String type;
        /**
         * If null, Gson leaves this key out of the request.
         */
        public String orderId;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("order.info.QueryOrderInfoByOrderId", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;
        @Override
        public void parseData(JSONObject object) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(object.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // Only printed, so after a failed parse data stays null.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * The only value read from the reply; it stays null if the key is missing.
         */
        public String state;

    }
}
