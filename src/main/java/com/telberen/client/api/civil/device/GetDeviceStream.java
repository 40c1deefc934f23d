/*
 * Asks the civil.device.GetDeviceStream call for a playback URL of a device channel stream and
 * returns it in ResponseData.url. Callers fill data, call build to serialize it with Gson, and
 * read the URL once the Response from createResponse has parsed the reply.
 */
package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

/**
 * 获取设备通道流的url
 */
public class GetDeviceStream extends CivilApiRequest {
    public RequestData data;

    public GetDeviceStream() {
        data = new RequestData();
    }

    public static class RequestData {
        /**
         * 设备ID,必选
         */
        public String deviceId;

        /**
         * 通道ID，必选
         */
        public String channelId;

        /**
         * 录像文件的url,必选
         */
        public String recordFile;

        /**
         * 码流标识，必选
         */
        public int streamId;

        /**
         * 视频播放url类型,必选
         */
        public String type;

        /**
         * 流媒体传输协议,必选
         */
        public String protocol;
    }

    @Override
    public boolean build() {
        // streamId is an int, so it is sent as 0 when left unset; String fields that stay null are
        // omitted from the JSON.
        return buildCivilApi("civil.device.GetDeviceStream", new Gson().toJson(data));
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
                // On a JsonParseException the trace is printed and data stays null, so callers
                // must check data before reading url.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
    public static class ResponseData {
        /**
         * streamURL
         */
        public String url;
    }
}
