/*
 * Looks up the state of an order by its order id through civil.store.QueryState and exposes that
 * state as a string. The caller sets data.orderId. build serializes it for buildCivilApi, and
 * parseData copies the reply's state into Response.data.
 */
package com.telberen.client.api.civil.store;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class QueryState extends CivilApiRequest {
    public QueryState() {
        data = new RequestData();
    }

    /**
     * 请求数据类，JSON字段对应
     * 
     */
    public static class RequestData {
        /**
         * 订单号
         */
        public String orderId;

    }

    public RequestData data;

    public boolean build() {
        Gson gson = new Gson();
        String json = gson.toJson(data);
        // A null orderId is dropped by Gson, which leaves the body as {}.
        return buildCivilApi("civil.store.QueryState", json);
    }

    /**
     * 响应数据类，JSON字段对应
     * 
     */
    public static class ResponseData {
        /**
         * 订单状态
         */
        public String state;

    }

    /**
     * 响应类，JSON字段对应
     * 
     */
    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // state keeps the raw string from the reply unchanged; if the key is missing it is
                // null.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // On a parse failure the trace is printed and data stays null, so callers must
                // check data before reading state.
                e.printStackTrace();
            }

        }
    }

    ;

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
};
