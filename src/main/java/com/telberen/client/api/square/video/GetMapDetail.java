/*
 * Fetches the devices that fall inside a map rectangle given by its bottom-left and top-right
 * corners. build() serializes the corner strings and accessKey with Gson for buildSaasApi.
 * parseData maps the reply onto a total count and a list of device entries with coordinates, cover
 * picture and channel name.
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

public class GetMapDetail extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // Any of the five string fields left null is omitted from the JSON, so all four corners
        // must be set before build() for the box to be sent.
        return buildSaasApi("square.video.GetMapDetail", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetMapDetail.Response();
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
        public String leftBottomLongitude ;
        public String accessKey ;
        public String rightTopLatitude ;
        public String rightTopLongitude ;
        public String leftBottomLatitude ;
    }

    /**
     * deviceTotalCount is read independently of devices and stays 0 if absent; devices stays an
     * empty list when its key is missing.
     */
    public static class ResponseData {
        // Object
        public int deviceTotalCount ;
        // JSONArray
        public List<DevicesElement> devices = new ArrayList<>() ;

        // Object
        public static class DevicesElement {

            /**
             * shareVideoId is a String here, while GetSquareVideoPlayUrl sends it as a long, so
             * convert it with Long.parseLong before passing it there.
             */
            public String shareVideoId ;
            public String coverPicUrl ;
            /**
             * Unlike the string corners in RequestData these are doubles; a missing value reads as
             * 0.0.
             */
            public double longitude ;
            public double latitude ;
            public String channelName ;
        }
    }
}
