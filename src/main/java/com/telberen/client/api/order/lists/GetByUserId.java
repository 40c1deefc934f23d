/*
 * Requests a page of orders for a user by page number, page size and search type, and reads back
 * paging counts plus order data. build serializes data with Gson when called, and parseData maps
 * the reply into ResponseData.
 */
package com.telberen.client.api.order.lists;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;

import org.json.JSONObject;

public class GetByUserId extends SaasApiRequest {
    public static class RequestData {
        /**
         * All request fields are Strings, so even the page number and size are sent as quoted JSON
         * strings.
         */
        public String pageNo;
        public String userId;
        public String searchType;
        public String pageSize;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("order.lists.GetByUserId", new Gson().toJson(data), "217731");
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
                // Only printed; data stays null after any parse failure.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int pageNum;
        public int total;
        /**
         * A single object of the nested List class, not a collection, so Gson expects a JSON
         * object under this key; an array there makes parsing fail.
         */
        public List list = new List();
        public int totalPage;
        public int pageSize;

        /**
         * This name hides java.util.List inside ResponseData, which is why itemList spells out the
         * full name.
         */
        public static class List {
            public int totalMoney;
            public int isRenew;
            /**
             * The only collection in the reply; it stays empty if the key is missing.
             */
            public java.util.List<ItemListElement> itemList = new ArrayList<ItemListElement>();
            public String orderId;
            public String createTime;
            public String displayStatus;
            public int leftTime;
            public static class ItemListElement {
                public String goodsName;
                public String specDescInfo;
                public String salePrice;
                public String goodsId;
                public String itemType;
                public int num;
                public String imgSrc;
                /**
                 * Numeric, unlike goodsId, which is read as a string.
                 */
                public int itemId;

            }

        }

    }
}
