/*
 * Requests a relayed live stream for a device channel through civil.stream.GetRealTransferStream.
 * It returns two resource codes: one for sharing and one for internal use. The device, channel,
 * stream id and encryption type come from the caller through data. build serializes them, and
 * parseData maps the two codes from the reply.
 */
package com.telberen.client.api.civil.stream;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class GetRealTransferStream extends CivilApiRequest {
    public GetRealTransferStream() {
        data = new RequestData();
    }

    /**
    * 请求数据类，JSON字段对应
    * 
    */
    public static class RequestData{
        /**
        * 设备id
        */
        public String deviceId;

        /**
        * 通道id
        */
        public String channelId;

        /**
        * 设备端提供的流id
        */
        public String streamId;

        /**
        * 加密方式
        */
        public String encryptType;

    }

    public RequestData data;

    public boolean build() {
        Gson gson = new Gson();
        String json = gson.toJson(data);
        // All four request fields are Strings, so any left null are omitted, and an untouched
        // request serializes to {}.
        return buildCivilApi("civil.stream.GetRealTransferStream", json);
    }

    /**
    * 响应数据类，JSON字段对应
    * 
    */
    public static class ResponseData{
        /**
        * 对外分享的资源码
        */
        public String resource;

        /**
        * 内部用资源码
        */
        public String internal_resource;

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
                // Gson matches keys to field names exactly, so the internal code is read only from
                // a key spelled internal_resource; renaming that field would leave it null without
                // any error.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A reply that cannot be mapped is only logged, and data stays null.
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
