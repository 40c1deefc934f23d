/*
 * Requests a playable URL for a shared square video. build() serializes the id, play, stream and
 * client types and token with Gson for buildSaasApi. parseData maps the reply onto the video size,
 * a picture URL and the play URL.
 */
package com.telberen.client.api.square.video;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetSquareVideoPlayUrl extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // The four string fields are omitted when null; shareVideoId, a primitive long, is always
        // sent.
        return buildSaasApi("square.video.GetSquareVideoPlayUrl", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetSquareVideoPlayUrl.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jData) {
            Gson gson = new Gson();
            try {
                // Failures are printed and data stays null.
                this.data = gson.fromJson(jData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        public long shareVideoId ;
        public String playType ;
        public String streamType ;
        public String clientType ;
        public String token ;
    }

    /**
     * height and width are 0 when absent, so guard a ratio such as width / height, which throws
     * ArithmeticException in int arithmetic when height is 0.
     */
    public static class ResponseData {
        // Object
        public int height ;
        /**
         * Width is in the same units the server uses; it is not converted here.
         */
        public int width ;
        public String picUrl ;
        public String playUrl ;
    }
}
