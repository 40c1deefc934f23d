/*
 * Queries one order's state by orderId through "civil.share.QueryShareStrategyOrderState". The
 * request is serialized with Gson in build(). The reply's state string is mapped onto ResponseData
 * in parseData.
 */
package com.telberen.client.api.civil.share;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class QueryShareStrategyOrderState extends CivilApiRequest {
    public static class RequestData {
        /**
         * If orderId is still null when build() runs, Gson's defaults omit it, and the body
         * becomes {}.
         */
        public String orderId;
    }

    public static class ResponseData {
        /**
         * The state is kept as the raw string from the reply; no values are interpreted in this
         * class.
         */
        public String state;
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public QueryShareStrategyOrderState() {
        data = new RequestData();
    }
    @Override
    public boolean build() {
        return buildCivilApi("civil.share.QueryShareStrategyOrderState", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public RequestData data;
}
