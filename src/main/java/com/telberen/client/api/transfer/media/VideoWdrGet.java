/*
 * Queries the wdr setting of one channel of a device. build serializes RequestData with Gson and
 * passes it to buildSaasApi. The Response from createResponse maps the reply onto an int param and
 * a string wdr.
 */
package com.telberen.client.api.transfer.media;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 查询 宽动态
 */
public class VideoWdrGet extends SaasApiRequest {

    public static class RequestData {

        public final String url = "/device/video/wdr/query/";

        public String deviceId;

        public String channelId;
    }

    public static class ResponseData {
        /**
         * A reply without param reads as 0 and one without wdr reads as null, so an absent param
         * cannot be told apart from a zero one.
         */
        public int param;
        public String wdr;
    }

    public VideoWdrGet() {
        data = new RequestData();
    }

    public RequestData data;


    @Override
    public boolean build() {
        String content = new Gson().toJson(data);
        return buildSaasApi("transfer.media.VideoWdrGet", content, "217731");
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
                // Parse failures are printed, not thrown, and data stays unassigned.
                data = gson.fromJson(objData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
