/*
 * Fetches the pano scan progress of one device through civil.device.GetPanoScanProgress and
 * exposes it as an int percent.
 */
package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

/**
 * 获取设备pano图片扫描进度
 */
public class GetPanoScanProgress extends CivilApiRequest {
    public RequestData data;

    public GetPanoScanProgress() {
        data = new RequestData();
    }

    public static class RequestData {
        /**
         * This is the sole request field; if it is left null, it is omitted and an empty JSON
         * object is sent.
         */
        public String deviceId;

    }

    @Override
    public boolean build() {
        return buildCivilApi("civil.device.GetPanoScanProgress", new Gson().toJson(data));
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
                // A bind failure is printed and leaves data null instead of a ResponseData.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    public static class ResponseData {
        /**
         * Reads 0 when the reply has no percent key, the same as a scan at 0 percent.
         */
        public int percent;
    }
}
