/*
 * Sends a device id, channel id, type and order id to the server and expects no meaningful data
 * back. build serializes the data field with Gson at call time; parseData still runs Gson over the
 * reply into a one-field ResponseData.
 */
package com.telberen.client.api.order.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class OrderBindDev extends SaasApiRequest {
    public static class RequestData {
        public String deviceId;
        public String channelId;
        public String type;
        /**
         * Null String fields here are dropped from the JSON by Gson, not sent as null.
         */
        public String orderId;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("order.info.OrderBindDev", new Gson().toJson(data), "217731");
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
                // Only prints the error, which leaves data null.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * The sole field; it keeps 0 when absent, and any keys in the reply are ignored.
         */
        public int _nouse;

    }
}
