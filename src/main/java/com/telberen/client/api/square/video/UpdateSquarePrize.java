/*
 * Updates the prize state of a shared square video and reads back prizeNum. build() serializes
 * accessKey, shareVideoId and type with Gson for buildSaasApi. createResponse() supplies the
 * Response that parseData fills.
 */
package com.telberen.client.api.square.video;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class UpdateSquarePrize extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // shareVideoId and type are always sent, 0 when unset; accessKey is omitted when null, and
        // type is not interpreted here.
        return buildSaasApi("square.video.UpdateSquarePrize", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new UpdateSquarePrize.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jData) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is printed and swallowed, leaving data null.
                this.data = gson.fromJson(jData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        public String accessKey ;
        public long shareVideoId ;
        public int type ;
    }

    /**
     * prizeNum reads as 0 when the reply omits it, the same as a returned 0.
     */
    public static class ResponseData {
        // Object
        public int prizeNum ;
    }
}
