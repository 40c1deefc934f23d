/*
 * Queries video encode formats of a device for the chs and sns lists it sends. build serializes
 * RequestData with Gson and passes it to buildSaasApi. The Response from createResponse maps the
 * reply onto a stream list with one entry per returned stream. Each entry has the same four string
 * fields that VideoEncodeFormatSet sends.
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
 * 查询视频制式
 */
public class VideoEncodeFormatGet extends SaasApiRequest {

    public static class RequestData {

        public final String url = "/device/video/encodeformat/query";

        public String deviceId;

        public static class Content {
            /**
             * Both lists always go out, as [] when empty. For example, one entry "1" in chs gives
             * {"chs":["1"],"sns":[]}.
             */
            public List<String> chs = new ArrayList<>();
            public List<String> sns = new ArrayList<>();
        }

        public Content content = new Content();
    }

    public static class ResponseData {
        public static class StreamElement {
            public String streamType;
            public String code;
            public String ch;
            public String sn;
        }
        /**
         * Stays an empty list when the reply has no stream key, since Gson keeps field
         * initializers for missing keys.
         */
        public List<StreamElement> stream = new ArrayList<>();
    }

    public VideoEncodeFormatGet() {
        data = new RequestData();
    }

    public RequestData data;


    @Override
    public boolean build() {
        String content = new Gson().toJson(data);
        return buildSaasApi("transfer.media.VideoEncodeFormatGet", content, "217731");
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
