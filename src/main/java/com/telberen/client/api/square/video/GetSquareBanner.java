/*
 * Fetches a list of square banners, each with a type, cover picture, device id, title and long
 * bannerId. build() serializes accessKey and count with Gson for buildSaasApi. parseData maps the
 * returned array into BannersElement objects.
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

public class GetSquareBanner extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // count is a primitive int and is always sent, as 0 unless set; accessKey is left out when
        // null.
        return buildSaasApi("square.video.GetSquareBanner", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetSquareBanner.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jData) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException data stays null.
                data = gson.fromJson(jData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        public String accessKey ;
        public int count ;
    }

    /**
     * banners starts as an empty list, so a reply without that key can still be iterated without a
     * null check.
     */
    public static class ResponseData {
        // JSONArray
        public List<BannersElement> banners = new ArrayList<>() ;

        // Object
        public static class BannersElement {
            /**
             * type is passed through as an int and is not interpreted anywhere here.
             */
            public int type ;
            public String coverPicUrl ;
            public String deviceId ;
            public String title ;
            /**
             * bannerId is a long, so ids above the int range are kept intact.
             */
            public long bannerId ;
        }
    }
}
