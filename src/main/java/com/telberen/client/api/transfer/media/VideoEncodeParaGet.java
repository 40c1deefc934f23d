/*
 * Queries the stream encode parameters of one channel of a device. build serializes RequestData
 * with Gson and passes it to buildSaasApi. The Response from createResponse maps the reply onto a
 * list of StreamElement entries.
 */
package com.telberen.client.api.transfer.media;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询视频编码配置
 */
public class VideoEncodeParaGet extends SaasApiRequest {

    public static class RequestData {

        public final String url = "/device/video/encode/query/";

        public String deviceId;

        /**
         * Sent at the top level as a string, since there is no content object in this request.
         */
        public String channelId;
    }

    public static class ResponseData {
        public static class StreamElement {
            /**
             * fps, bitRate and gop are ints, so a missing one reads as 0. A reply holding a
             * non-integer such as 25.5 raises a JsonSyntaxException, a JsonParseException that is
             * caught below.
             */
            public int fps;
            public String streamType;
            public int bitRate;
            public int gop;
            public String resolution;
        }
        public List<StreamElement> stream = new ArrayList<>();
    }

    public VideoEncodeParaGet() {
        data = new RequestData();
    }

    public RequestData data;


    @Override
    public boolean build() {
        String content = new Gson().toJson(data);
        return buildSaasApi("transfer.media.VideoEncodeParaGet", content, "217731");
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
