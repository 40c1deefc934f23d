/*
 * Creates an order for goods in a group and combine group, with a coupon user code, device and
 * channel, and returns the new order id. build serializes the data field with Gson at call time,
 * and parseData maps the reply into ResponseData.
 */
package com.telberen.client.api.order.create;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CreateForCombine extends SaasApiRequest {
    public static class RequestData {
        public List<GoodsListElement> goodsList = new ArrayList<GoodsListElement>();
        public String groupId;
        public String combineGroupId;
        /**
         * If left null, Gson omits this key from the request entirely.
         */
        public String couponUserCode;
        public String deviceId;
        public String channelId;
        public static class GoodsListElement {
            /**
             * Numeric, as in GetCombineConfirmDetail, so 0 is sent for unset values.
             */
            public long goodsId;
            public int num;

        }

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("order.create.CreateForCombine", new Gson().toJson(data), "217731");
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
                // A failed parse is only printed, leaving data null.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * The only field read; Gson ignores every other key in the reply.
         */
        public String orderId;

    }
}
