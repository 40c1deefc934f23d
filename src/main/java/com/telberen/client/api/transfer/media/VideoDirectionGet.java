/*
 * Queries the video direction of one channel of a device. build serializes RequestData with Gson
 * and passes it to buildSaasApi. The Response from createResponse maps the reply's direction
 * string onto ResponseData.
 */
package com.telberen.client.api.transfer.media;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 查询视频旋转
 */
public class VideoDirectionGet extends SaasApiRequest {

    public static class RequestData {

        /**
         * This path ends in a slash, unlike the PTZ and cruise paths, and it is sent exactly as
         * given.
         */
        public final String url = "/device/video/direction/query/";

        public String deviceId;

        /**
         * Both ids are sent as top-level strings with no content object, and either one is left
         * out when null.
         */
        public String channelId;
    }

    public static class ResponseData {
        public String direction;
    }

    public VideoDirectionGet() {
        data = new RequestData();
    }

    public RequestData data;


    @Override
    public boolean build() {
        String content = new Gson().toJson(data);
        return buildSaasApi("transfer.media.VideoDirectionGet", content, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject objData) {
            Gson gson = new Gson();

            try {
                data = gson.fromJson(objData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
