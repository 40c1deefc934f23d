/*
 * Obtains the public address of a shared channel via civil.device.GetPublicLive and returns an
 * expiry, a token, a URL and a page string from the reply.
 */
package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

/**
 * 获取分享通道公共地址
 */
public class GetPublicLive extends CivilApiRequest {
    public RequestData data;

    public GetPublicLive() {
        data = new RequestData();
    }

    public static class RequestData {
        public String deviceId;
        /**
         * Both IDs are strings here, so they are sent as JSON strings and omitted when null.
         */
        public String channelId;

    }

    @Override
    public boolean build() {
        return buildCivilApi("civil.device.GetPublicLive", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    public static class ResponseData {
        /**
         * publicExpire is a long that reads as 0 when absent; this class does not fix its unit.
         */
        public long publicExpire;
        public String token;
        public String url;
        public String page;
    }
}
