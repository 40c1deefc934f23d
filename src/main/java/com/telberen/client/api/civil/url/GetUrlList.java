/*
 * Retrieves a list of protocol type and address pairs through civil.url.GetUrlList, with a
 * protocol type given in the request. build serializes data.type for buildCivilApi, and parseData
 * maps the reply's list into ListElement entries.
 */
package com.telberen.client.api.civil.url;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetUrlList extends CivilApiRequest {
    public GetUrlList() {
        data = new RequestData();
    }

    /**
     * 请求数据类，JSON字段对应
     * 
     */
    public static class RequestData {
        /**
         * 协议类型
         */
        public int type;

    }

    /**
     * type is an int, so it is always sent; an untouched request goes out as {"type":0}.
     */
    public RequestData data;

    public boolean build() {
        Gson gson = new Gson();
        String json = gson.toJson(data);
        return buildCivilApi("civil.url.GetUrlList", json);
    }

    /**
     * 响应数据类，JSON字段对应
     * 
     */
    public static class ResponseData {
        /**
         * 列表
         */
        public List<ListElement> list = new ArrayList<ListElement>();


        /**
         * 列表
         * 
         */
        public static class ListElement {
            /**
             * 协议类型
             */
            public int type;

            /**
             * 协议地址
             */
            public String url;

        }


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
                // The no-argument constructor gives an empty list when the reply has no list key.
                // Inside each element a missing type reads as 0 and a missing url as null.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A reply of the wrong shape is logged and leaves data null.
                e.printStackTrace();
            }

        }
    }

    ;

    @Override
    public TelberenResponse createResponse() {
        // New Response per call.
        return new Response();
    }
};
