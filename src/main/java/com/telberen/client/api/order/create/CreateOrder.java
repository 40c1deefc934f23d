/*
 * Creates an order for goods under a product id, with an optional coupon user code, device and
 * channel, and reads back the order id. Fields must be set on data before build, since build
 * serializes them with Gson; parseData later fills ResponseData.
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

/*
创建订单
* */
public class CreateOrder extends SaasApiRequest {
    public static class RequestData {
        public List<GoodsListElement> goodsList = new ArrayList<GoodsListElement>();
        public String productId;
        /**
         * Gson leaves this key out when it is null.
         */
        public String couponUserCode;
        public String deviceId;
        public String channelId;
        public static class GoodsListElement {
            /**
             * Strings, so they are sent quoted, matching CreateForCloud rather than
             * CreateForCombine.
             */
            public String goodsId;
            public String num;

        }

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("order.create.CreateOrder", new Gson().toJson(data), "217731");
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
                // Errors are only printed, so data stays null on a bad reply.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Absent from the reply, this stays null even when parsing succeeds.
         */
        public String orderId;

    }
}
