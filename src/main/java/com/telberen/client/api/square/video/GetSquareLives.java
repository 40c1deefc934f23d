/*
 * Fetches a number of square live entries plus a morePageUrl string. build() serializes only count
 * with Gson for buildSaasApi. parseData maps each returned item into a LivesElement carrying
 * counters, play URL, cover picture, device id and name.
 */
package com.telberen.client.api.square.video;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetSquareLives extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // count is a primitive int, so it is always in the body, 0 when unset.
        return buildSaasApi("square.video.GetSquareLives", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetSquareLives.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jData) {
            Gson gson = new Gson();
            try {
                // On failure the trace is printed and data stays null.
                this.data = gson.fromJson(jData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        public int count ;
    }

    /**
     * lives starts empty, so a reply lacking it yields an empty list.
     */
    public static class ResponseData {
        // JSONArray
        public List<LivesElement> lives = new ArrayList<>() ;
        /**
         * morePageUrl is returned as is and stays null if absent.
         */
        public String morePageUrl ;

        // Object
        public static class LivesElement {

            /**
             * browseCount and prizeCount read as 0 when the reply omits them.
             */
            public int browseCount ;
            public int prizeCount ;
            /**
             * playUrl is the string the server returned, unchecked.
             */
            public String playUrl ;
            public int type ;
            public String coverPicUrl ;
            public String deviceId ;
            public String liveName ;
        }
    }
}
