/*
 * Request object for the "/device/ai/detection/query" url. It is the read counterpart of
 * AiDetectionConfig: the request sends three lists of strings in content, and the reply fills
 * sensitivity, region, mode and dejitter. build() serializes data with Gson and hands it to
 * buildSaasApi with "219269" as the third argument. parseData turns the reply JSON into
 * ResponseData.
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

public class AiDetectionQuery extends SaasApiRequest {

    public static class RequestData {
        public final String url = "/device/ai/detection/query";
        /**
         * A null channelId or deviceId is left out of the body, because Gson omits nulls by
         * default.
         */
        public String channelId;
        public String deviceId;

        public Content content = new Content();

        public static class Content{
            /**
             * The three lists start empty and serialize as [] when nothing is added, so the keys
             * are always present in the body.
             */
            public List<String> sensitivity = new ArrayList<>();
            public List<String> region = new ArrayList<>();
            public List<String> args = new ArrayList<>();

        }
    }



    public static class ResponseData{
        public static class Sensitivity{
            public String animal;
            public String human;
            public String lose;
            public String leave;
            public String car;
        }

        /**
         * Each category is paired with a matching Count string; Sensitivity has no counts and
         * Region has no general key, which differs from the config request.
         */
        public static class Region{
            public String animal;
            public String animalCount;
            public String human;
            public String humanCount;
            public String lose;
            public String loseCount;
            public String leave;
            public String leaveCount;
            public String car;
            public String carCount;
        }
        /**
         * Gson builds ResponseData through its no-argument constructor, so these initializers run;
         * when a key is absent from the reply, the field keeps an empty object instead of null.
         */
        public Sensitivity sensitivity = new Sensitivity();
        public Region region = new Region();
        public String mode;
        public String dejitter;
    }

    public static class Response extends SaasApiResponse{

        public ResponseData data;

        @Override
        public void parseData(JSONObject TelberenData) {
            Gson gson = new Gson();
            try {
                // Fields are all Strings, so numeric values in the reply parse as their text; only
                // structural mismatches raise the caught exception.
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
        return buildSaasApi("transfer.device.AiDetectionQuery", body, "219269");
    }

    @Override
    public TelberenResponse createResponse(){
        return new Response();
    }
}
