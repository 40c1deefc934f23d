/*
 * Request object for the "/device/alarm/continu/time/query" url, which sends only deviceId.
 * build() serializes data with Gson for buildSaasApi, and parseData reads the reply's "time" value
 * into ResponseData.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class AlarmContinueTimeGet extends SaasApiRequest {

    public static class RequestData {
        public final String url = "/device/alarm/continu/time/query";
        /**
         * The only request field besides url; if it is left null, Gson drops it and the body holds
         * just the url.
         */
        public String        deviceId;
    }

    public static class ResponseData{
         /**
          * Kept as a String, so whatever the reply holds is taken as text; a missing key leaves it
          * null.
          */
         public String time;
    }

    public static class Response extends SaasApiResponse{

        //////////////////// 以下属性为公有属性
        public ResponseData data;

        @Override
        public void parseData(JSONObject TelberenData) {
            Gson gson = new Gson();
            try {
                // TelberenData must not be null. toString would throw NullPointerException, which
                // this catch does not cover.
                data = gson.fromJson(TelberenData.toString(), ResponseData.class);
            }catch (JsonParseException e){
                // On a parse failure only the stack trace is printed; data stays null on a fresh
                // Response, so callers must check it.
                e.printStackTrace();
            }
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build(){
        // Serialized at call time, so deviceId must already be set.
        String body = new Gson().toJson(data);
        return buildSaasApi("transfer.device.AlarmContinueTimeGet", body, "217731");
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }
}
