/*
 * Sets the stream encode parameters of one channel of a device. build serializes RequestData with
 * Gson, with the stream list under content, and passes it to buildSaasApi. The Response from
 * createResponse parses the reply into a ResponseData holding only _nouse. The element fields
 * mirror those of VideoEncodeParaGet, so a queried list can be copied in entry by entry.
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
 * 配置视频编码配置
 */
public class VideoEncodeParaSet extends SaasApiRequest {

    public static class RequestData {

        public final String url = "/device/video/encode/config/";

        public String deviceId;

        public String channelId;

        public static class Content {
            public static class StreamElement {
                /**
                 * The int fields are always written, as 0 when unset, while null strings are
                 * dropped. For example, fps 25 alone gives {"fps":25,"bitRate":0,"gop":0}.
                 */
                public int fps;
                public String streamType;
                public int bitRate;
                public int gop;
                public String resolution;
            }
            public List<StreamElement> stream = new ArrayList<>();
        }

        public Content content = new Content();
    }

    public static class ResponseData {
        public int _nouse;
    }

    public VideoEncodeParaSet() {
        data = new RequestData();
    }

    public RequestData data;


    @Override
    public boolean build() {
        String content = new Gson().toJson(data);
        return buildSaasApi("transfer.media.VideoEncodeParaSet", content, "217731");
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
