/*
 * Requests square.video.GetMapKey and returns two strings describing the video square map. build()
 * serializes a placeholder request with Gson for buildSaasApi. createResponse() supplies the
 * Response that parseData fills.
 */
package com.telberen.client.api.square.video;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetMapKey extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // The only request field is the int _nouse, always written, so the body is {"_nouse":0}
        // unless it is set.
        return buildSaasApi("square.video.GetMapKey", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new GetMapKey.Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jData) {
            Gson gson = new Gson();
            try {
                // A parse failure is printed only; data then stays null.
                this.data = gson.fromJson(jData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        public int _nouse;
    }

    public static class ResponseData {
        // Object
        public String videoSquareMapKey ;
        /**
         * videoSquareMapSwitch is a String, not a boolean, so compare its text; both fields stay
         * null when the reply omits them.
         */
        public String videoSquareMapSwitch ;
    }
}
