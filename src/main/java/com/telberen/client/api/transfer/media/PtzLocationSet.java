/*
 * Moves a device's PTZ to the given zoom, vertical and horizontal values on one channel. build
 * serializes RequestData with Gson and passes it to buildSaasApi. The Response from createResponse
 * parses the reply into a ResponseData whose only field is _nouse.
 */
package com.telberen.client.api.transfer.media;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 球机位置移动
 */
public class PtzLocationSet extends SaasApiRequest {

    public static class RequestData {

        public final String url = "/device/ptz/location/config";

        public String deviceId;

        /**
         * A single string here, unlike the string list PtzLocationGet sends.
         */
        public String channelId;

        public static class Content {
            /**
             * Primitive doubles are always written, so untouched axes go out as 0.0. For example,
             * setting only zoom to 2 gives {"zoom":2.0,"vertical":0.0,"horizontal":0.0}.
             */
            public double zoom;
            public double vertical;
            public double horizontal;
        }

        public Content content = new Content();
    }

    public static class ResponseData {
        public int _nouse;
    }

    public PtzLocationSet() {
        data = new RequestData();
    }

    public RequestData data;


    @Override
    public boolean build() {
        String content = new Gson().toJson(data);
        return buildSaasApi("transfer.media.PtzLocationSet", content, "217731");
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
