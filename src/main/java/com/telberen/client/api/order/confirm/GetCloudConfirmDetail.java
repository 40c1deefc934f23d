/*
 * Asks the server for order confirmation details for a set of goods on a given device, channel and
 * product. The caller fills the public data field before calling build, which serializes it with
 * Gson at that moment and passes the JSON to buildSaasApi. createResponse supplies a Response
 * whose parseData maps the reply into ResponseData.
 */
package com.telberen.client.api.order.confirm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
订单确认信息
* */
public class GetCloudConfirmDetail extends SaasApiRequest {
    public static class RequestData {
        /**
         * Starts empty, so Gson sends an empty array when no goods are added. String fields left
         * null are omitted from the JSON under Gson's default settings.
         */
        public List<GoodsListElement> goodsList = new ArrayList<GoodsListElement>();
        public String deviceId;
        public String channelId;
        public String productId;
        public String goodsType;
        public static class GoodsListElement {
            /**
             * Primitives are always serialized, so an element left unset sends goodsId 0 and num
             * 0.
             */
            public long goodsId;
            public int num;

        }

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // The last argument is the same fixed string that CreateForCloud passes; every other
        // request here passes a different one.
        return buildSaasApi("order.confirm.GetCloudConfirmDetail", new Gson().toJson(data), "223939");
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
                // Turns the org.json object back into text and parses it with Gson. Unknown keys
                // are ignored, and absent keys keep the initializer values below.
                this.data = gson.fromJson(object.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // The exception is only printed, so on a malformed reply or a type mismatch, data
                // stays null.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String couponTotalDiscount;
        public String orderTotalDiscount;
        public String totalAmount;
        /**
         * Read from a single JSON object, whereas GetCombineConfirmDetail reads the same key as an
         * array.
         */
        public UseCouponInfo useCouponInfo=new UseCouponInfo();
        public List<ListElement> list = new ArrayList<ListElement>();
        public List<PayInfoElement> payInfo = new ArrayList<PayInfoElement>();
        public static class ListElement {
            public String goodsName;
            public long totalGoodsId;
            public long goodsId;
            public long goodsTypeId;
            public String specDescInfo;
            public int nums;
            public String imgSrc;
            public String mktPrice;
            public String salePrice;
            public String itemType;

        }
        public static class PayInfoElement {
            public String appId;
            public String displayName;

        }
        public static class UseCouponInfo {
            public long couponId;
            public String couponName;
            public String couponUserCode;
            public String discountMoney;


        }

    }
}
