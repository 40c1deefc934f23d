/*
 * Fetches one page of purchase records using perPage and page, and reads back a total count plus a
 * list of records. build serializes data with Gson when called, and parseData maps the reply into
 * ResponseData.
 */
package com.telberen.client.api.order.lists;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
获取报警套餐购买记录
* */
public class GetAlarmBuyRecord extends SaasApiRequest {
    public static class RequestData {
        /**
         * Both are primitives, so leaving them unset sends 0 for each.
         */
        public int perPage;
        public int page;

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("order.lists.GetAlarmBuyRecord", new Gson().toJson(data), "217731");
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
                // Only printed; data stays null if any field fails to parse.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int total;
        /**
         * Stays an empty list when the key is absent from the reply.
         */
        public List<ListsElement> lists = new ArrayList<ListsElement>();
        public static class ListsElement {
            public int goodId;
            public String goodName;
            public String payTime;
            /**
             * salePrice and marketValue are ints, so a fractional number in the reply makes Gson
             * throw, leaving data null.
             */
            public int salePrice;
            /**
             * Read as strings, whereas goodId and the prices are numeric.
             */
            public String service_count;
            public String service_time;
            public int marketValue;

        }

    }
}
