/*
 * Calls civil.stream.GetTransferStreamList with a placeholder-only request and maps only the total
 * count of relayed streams from the reply. build serializes the placeholder, and parseData reads
 * the count into Response.data.
 */
package com.telberen.client.api.civil.stream;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class GetTransferStreamList extends CivilApiRequest {
    public GetTransferStreamList() {
        data = new RequestData();
    }

    /**
    * 请求数据类，JSON字段对应
    * 
    */
    public static class RequestData{
        /**
        * 占位字段
        */
        public int _nouse;

    }

    public RequestData data;

    public boolean build() {
        Gson gson = new Gson();
        String json = gson.toJson(data);
        // RequestData has only the placeholder int, so the body sent is {"_nouse":0}.
        return buildCivilApi("civil.stream.GetTransferStreamList", json);
    }

    /**
    * 响应数据类，JSON字段对应
    * 
    */
    public static class ResponseData{
        /**
        * 转发流总个数
        */
        public int num;

    }

    /**
    * 响应类，JSON字段对应
    * 
    */
    public static class Response extends CivilApiResponse{
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // num is an int, so a reply without it reads as 0 streams, which looks the same as
                // a real count of zero.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // On failure only the stack trace is printed; data remains null.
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
