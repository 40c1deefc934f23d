/*
 * Runs the free-try call for a device channel on the SaaS API. build sends deviceId and channelId
 * as Gson JSON through buildSaasApi with a fixed code. The reply is parsed into a ResponseData
 * whose only field is the int _nouse, so a non-null data tells little beyond a successful parse.
 */
package com.telberen.client.api.strategy.timePhoto;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class TimePhotoFreeTry extends SaasApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Gson omits null fields, so an unset channelId is simply absent: deviceId "d1" alone
        // gives {"deviceId":"d1"}.
        return buildSaasApi("strategy.timePhoto.TimePhotoFreeTry", new Gson().toJson(data), "217731");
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
        public int _nouse;
    }
}
