/*
 * Sets the wdr setting of one channel of a device. build serializes RequestData with Gson, with
 * param and wdr under content, and passes it to buildSaasApi. The Response from createResponse
 * parses the reply into a ResponseData holding only _nouse.
 */
package com.telberen.client.api.transfer.media;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 配置 宽动态
 */
public class VideoWdrSet extends SaasApiRequest {

    public static class RequestData {

        public final String url = "/device/video/wdr/config/";

        public String deviceId;

        public String channelId;

        public static class Content {
            /**
             * param is always sent, as 0 when unset, while a null wdr is left out. For example,
             * param 50 alone gives {"param":50}.
             */
            public int param;
            public String wdr;
        }

        public Content content = new Content();
    }

    public static class ResponseData {
        public int _nouse;
    }

    public VideoWdrSet() {
        data = new RequestData();
    }

    public RequestData data;


    @Override
    public boolean build() {
        String content = new Gson().toJson(data);
        return buildSaasApi("transfer.media.VideoWdrSet", content, "217731");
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
                // Reply keys other than _nouse are ignored. A failed parse prints its trace and
                // leaves data unassigned.
                data = gson.fromJson(objData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
