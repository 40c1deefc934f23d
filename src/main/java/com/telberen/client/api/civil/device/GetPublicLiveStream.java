/*
 * Requests a public stream address for a shared channel through civil.device.GetPublicLiveStream.
 * It sends a device ID, a channel ID and a token, and reads back a url and a page string.
 */
package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

/**
 * 获取分享通道公共流地址,用于公共播放
 */
public class GetPublicLiveStream extends CivilApiRequest {
    public RequestData data;

    public GetPublicLiveStream() {
        data = new RequestData();
    }

    public static class RequestData {
        public String deviceId;
        public String channelId;
        /**
         * As with the other two fields, a null token is left out of the request JSON under Gson's
         * default settings.
         */
        public String token;

    }

    @Override
    public boolean build() {
        return buildCivilApi("civil.device.GetPublicLiveStream", new Gson().toJson(data));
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
                // When binding throws, the trace is printed and data remains null.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    public static class ResponseData {
        public String url;
        public String page;
    }
}
