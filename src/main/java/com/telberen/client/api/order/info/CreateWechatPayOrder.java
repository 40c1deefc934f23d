/*
 * Creates a payment order for a type, id and quantity, and reads back the order id along with
 * several payment fields. build serializes data with Gson when called, and parseData maps the
 * reply into ResponseData.
 */
package com.telberen.client.api.order.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class CreateWechatPayOrder extends SaasApiRequest {
    public static class RequestData {
        /**
         * Omitted from the JSON if null, unlike id and num below.
         */
        public String type;
        /**
         * Primitives default to 0 and are always sent, so an unset id goes out as 0.
         */
        public long id;
        public int num;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("order.info.CreateWechatPayOrder", new Gson().toJson(data), "217731");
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
                // Only printed; data stays null on any parse error.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String orderId;
        public String partnerid;
        public String prepayInfo;
        public String appSign;
        public String noncestr;
        /**
         * The only numeric field in the reply; the others are read as strings.
         */
        public long timestamp;

    }
}
