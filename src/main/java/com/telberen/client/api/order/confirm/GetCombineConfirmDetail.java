/*
 * Asks for confirmation details of goods belonging to a group and a combine group on a device and
 * channel. Like the other requests here, build serializes the public data field with Gson when it
 * is called, so all fields must be set first. The reply is parsed by Response.parseData into
 * ResponseData, which differs from the cloud variant mainly in its coupon field.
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

public class GetCombineConfirmDetail extends SaasApiRequest {
    public static class RequestData {
        /**
         * Sent as an empty JSON array if nothing is added. Null group, device or channel ids are
         * left out of the JSON rather than sent as null.
         */
        public List<GoodsListElement> goodsList = new ArrayList<GoodsListElement>();
        public String groupId;
        public String combineGroupId;
        public String deviceId;
        public String channelId;
        public static class GoodsListElement {
            public long goodsId;
            public int num;

        }

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Shares its fixed last argument with the create, info and lists requests, but not with
        // GetCloudConfirmDetail.
        return buildSaasApi("order.confirm.GetCombineConfirmDetail", new Gson().toJson(data), "217731");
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
                // Gson ignores unknown keys and leaves the list fields as empty lists when their
                // keys are absent.
                this.data = gson.fromJson(object.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // Only prints the error, so data remains null after any parse failure, including a
                // wrong shape under useCouponInfo.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String couponTotalDiscount;
        public String orderTotalDiscount;
        public String totalAmount;
        /**
         * A list here: if the reply holds a single object under this key, Gson throws, the catch
         * in parseData takes over, and data is left null.
         */
        public List<UseCouponInfoElement> useCouponInfo = new ArrayList<UseCouponInfoElement>();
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
        public static class UseCouponInfoElement {
            public long couponId;
            public String couponName;
            public String couponUserCode;
            public String discountMoney;

        }

    }
}
