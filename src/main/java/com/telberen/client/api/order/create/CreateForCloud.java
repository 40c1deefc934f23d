/*
 * Creates an order for goods on a device, channel and product, carrying a coupon user code, and
 * reads back only the new order id. The data field is serialized by Gson when build runs, and
 * parseData fills ResponseData from the reply.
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
创建订单(带优惠券)
* */
public class CreateForCloud extends SaasApiRequest {
    public static class RequestData {
        public List<GoodsListElement> goodsList = new ArrayList<GoodsListElement>();
        public String deviceId;
        public String channelId;
        public String productId;
        public String goodsType;
        public String couponUserCode;
        public static class GoodsListElement {
            /**
             * These are Strings, so Gson writes them as quoted JSON strings, unlike the numeric
             * goodsId and num in GetCloudConfirmDetail.
             */
            public String goodsId;
            public String num;

        }

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Uses the same fixed last argument as GetCloudConfirmDetail.
        return buildSaasApi("order.create.CreateForCloud", new Gson().toJson(data), "223939");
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
                // On a parse error this only prints, so data stays null and orderId cannot be
                // read.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String orderId;

    }
}
