/*
 * Queries the video stream configuration of one device channel via
 * civil.device.GetDeviceVideoStreamConfig and exposes the single streamTime value from the reply.
 */
package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

/**
 * 获取设备视频码流配置
 */
public class GetDeviceVideoStreamConfig extends CivilApiRequest {
    public RequestData data;

    public GetDeviceVideoStreamConfig() {
        data = new RequestData();
    }

    public static class RequestData {
        public String deviceId;
        /**
         * channelId is an int here, unlike the String channel IDs in several sibling requests, so
         * it serializes as a JSON number and defaults to 0.
         */
        public int channelId;

    }

    @Override
    public boolean build() {
        return buildCivilApi("civil.device.GetDeviceVideoStreamConfig", new Gson().toJson(data));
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
                // If the reply cannot be bound, data stays null; if streamTime is absent, it reads
                // as 0.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    public static class ResponseData {
        public long streamTime;
    }
}
