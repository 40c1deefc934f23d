/*
 * Sets the video direction of one channel of a device. build serializes RequestData with Gson,
 * nesting the direction under content, and passes it to buildSaasApi. The Response from
 * createResponse parses the reply into a ResponseData holding only _nouse.
 */
package com.telberen.client.api.transfer.media;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 视频旋转
 */
public class VideoDirectionSet extends SaasApiRequest {

    public static class RequestData {

        public final String url = "/device/video/direction/config/";

        public String deviceId;

        public String channelId;

        public static class Content {
            /**
             * Uses the same key as VideoDirectionGet's ResponseData, so a queried value can be
             * copied here unchanged. For example, content then serializes as {"direction":"d"}.
             */
            public String direction;
        }

        public Content content = new Content();
    }

    public static class ResponseData {
        public int _nouse;
    }

    public VideoDirectionSet() {
        data = new RequestData();
    }

    public RequestData data;


    @Override
    public boolean build() {
        String content = new Gson().toJson(data);
        return buildSaasApi("transfer.media.VideoDirectionSet", content, "217731");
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
                // A failed parse prints its trace and leaves data unassigned.
                data = gson.fromJson(objData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
