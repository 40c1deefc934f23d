/*
 * Looks up display data for a batch of goods. The caller adds ids to data.goodsIdList, build
 * serializes that list to JSON under sight.goods.GoodsList, and Response.parseData maps the
 * reply's list onto ListElement objects. Each element carries a name, a description, a URL, a
 * corner name, tags and a set of price fields, all kept as strings.
 */
package com.telberen.client.api.sight.goods;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GoodsList extends SaasApiRequest {

    public GoodsList() {

    }

    public static class RequestData {
        /**
         * Created up front so callers can add ids directly. With ids 3 and 7 added, build sends
         * {"goodsIdList":[3,7]}, and an empty list is sent as [].
         */
        public List<Long> goodsIdList = new ArrayList<Long>();

    }

    public static class ResponseData {
        public static class ListElement {
            public long goodsId;
            public String url;
            public String cornerName;
            public String name;
            /**
             * All price fields arrive as strings and are stored unparsed, so any numeric
             * comparison or arithmetic must convert them first.
             */
            public String minPrice;
            public String maxPrice;
            public String displayPrice;
            public String displayMarketPrice;
            public String productMinPrice;
            public String productMaxPrice;
            public String goodsDesc;
            public List<String> tagList = new ArrayList<String>();
            public String maxMarketPrice;
            public String lastDisplayPrice;
            public String minMarketPrice;

        }
        /**
         * Keeps the order of the reply's JSON array. Gson does no matching of elements against the
         * requested ids.
         */
        public List<ListElement> list = new ArrayList<ListElement>();

    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {

        return buildSaasApi("sight.goods.GoodsList", new Gson().toJson(data), "217731");

    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataPayload) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataPayload.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
