/*
 * Sets video encode formats of a device, one StreamElement per stream. build serializes
 * RequestData with Gson and passes it to buildSaasApi. The Response from createResponse parses the
 * reply into a ResponseData holding only _nouse. The element shape matches what
 * VideoEncodeFormatGet returns, so read entries can be rebuilt field by field and sent back.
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
 * 配置视频制式
 */
public class VideoEncodeFormatSet extends SaasApiRequest {

    public static class RequestData {

        public final String url = "/device/video/encodeformat/config";

        public String deviceId;

        public static class Content {
            /**
             * All four fields are strings, so a null one is left out of its JSON object rather
             * than sent as null.
             */
            public static class StreamElement {
                public String streamType;
                public String code;
                public String ch;
                public String sn;
            }
            public List<StreamElement> stream = new ArrayList<>();
        }

        public Content content = new Content();
    }

    public static class ResponseData {
        public int _nouse;
    }

    public VideoEncodeFormatSet() {
        data = new RequestData();
    }

    public RequestData data;


    @Override
    public boolean build() {
        String content = new Gson().toJson(data);
        return buildSaasApi("transfer.media.VideoEncodeFormatSet", content, "217731");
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
                // Only _nouse can be filled, and any other reply keys are ignored.
                data = gson.fromJson(objData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
