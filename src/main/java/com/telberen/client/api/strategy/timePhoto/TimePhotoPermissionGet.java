/*
 * Asks the SaaS API whether a device channel holds time-photo permission and until when. build
 * turns data into JSON with Gson and hands it to buildSaasApi with the method name and a fixed
 * code. parseData fills ResponseData from the whole reply, printing and swallowing any parse
 * error, which leaves data null.
 */
package com.telberen.client.api.strategy.timePhoto;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class TimePhotoPermissionGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("strategy.timePhoto.TimePhotoPermissionGet", new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId;
        public String channelId;
    }

    public static class Response extends SaasApiResponse {
  
        public ResponseData data;
      
        @Override
        public void parseData(JSONObject response) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(response.toString(), ResponseData.class);
            } catch (JsonParseException ev) {
                ev.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Kept as the string the reply sends; no value is parsed or checked here.
         */
        public String result;
        public String endTime;
    }
}
