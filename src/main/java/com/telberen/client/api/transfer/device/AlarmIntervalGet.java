/*
 * Request object for the "/device/alarm/interval/query" url. The caller sets deviceId and
 * content.alarmType, and build() serializes them with Gson for buildSaasApi. parseData maps the
 * reply into an interval value and a list of integers.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AlarmIntervalGet extends SaasApiRequest {

    public static class RequestData{
        public final String url = "/device/alarm/interval/query";
        /**
         * Always serialized as an object; when alarmType is null it becomes {}.
         */
        public Content       content = new Content();
        public String        deviceId;

        public static class Content{
            public String alarmType;
        }
    }

    public static class ResponseData{
        /**
         * A primitive, so an absent key reads as 0 rather than null; a non-numeric value makes
         * Gson throw, which the catch below absorbs, leaving data unset.
         */
        public int        intervalTime;
        /**
         * Starts empty, so a reply without this key still yields an empty list; an explicit JSON
         * null would replace it with null.
         */
        public List<Integer> intervalTimeArray = new ArrayList<>();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject TelberenData) {
            Gson gson = new Gson();
            try {
                // The whole reply object is parsed, and keys not declared on ResponseData are
                // ignored.
                data = gson.fromJson(TelberenData.toString(), ResponseData.class);
            }catch (JsonParseException e){
                e.printStackTrace();
            }
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build(){
        String body = new Gson().toJson(data);
        return buildSaasApi("transfer.device.AlarmIntervalGet", body, "217731");
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }
}
