/*
 * Requests the address of a device's pano picture group via civil.device.GetPanoPictureUrl and
 * returns the URL together with the content encryption settings from the reply.
 */
package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

/**
 * 获取Pano图片组地址
 */
public class GetPanoPictureUrl extends CivilApiRequest {
    public RequestData data;

    public GetPanoPictureUrl() {
        data = new RequestData();
    }

    public static class RequestData {
        public String deviceId;

    }

    @Override
    public boolean build() {
        return buildCivilApi("civil.device.GetPanoPictureUrl", new Gson().toJson(data));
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
                // A reply that fails to bind leaves data null, so the pre-built contentEncrypt is
                // only reachable after a successful parse.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    public static class ResponseData {
        public String url;
        /**
         * Pre-built so callers can read its fields without a null check when the reply has no
         * contentEncrypt key; its three fields are then null.
         */
        public ContentEncrypt contentEncrypt = new ContentEncrypt();
        public static class ContentEncrypt {
            public String encryptMode;
            public String keyMode;
            public String ruleVersion;
        }
    }
}
