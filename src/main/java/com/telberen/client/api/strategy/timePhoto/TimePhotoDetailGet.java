/*
 * Requests a device channel's switch status and end time from the SaaS API. The caller fills data
 * first, because build serialises it with Gson at call time and passes the JSON, the method name
 * and a fixed code to buildSaasApi. createResponse supplies the Response whose parseData maps the
 * reply JSON onto ResponseData.
 */
package com.telberen.client.api.strategy.timePhoto;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class TimePhotoDetailGet extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("strategy.timePhoto.TimePhotoDetailGet", new Gson().toJson(data), "217731");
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
                // Malformed JSON is only printed, so data stays null and callers must check it
                // before reading.
                data = gson.fromJson(response.toString(), ResponseData.class);
            } catch (JsonParseException ev) {
                ev.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String switchStatus;
        public String endTime;
    }
}
