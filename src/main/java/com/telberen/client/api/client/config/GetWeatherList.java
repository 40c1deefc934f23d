/*
 * Queries client.config.GetWeatherList with the same location fields as GetWeather. It parses
 * current conditions plus a list of per-day items, each split into day and night values. build
 * sends the Gson form of data through buildSaasApi, and createResponse supplies the Response whose
 * parseData fills ResponseData.
 */
package com.telberen.client.api.client.config;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetWeatherList extends SaasApiRequest {
    public RequestData data = new RequestData();

    public static class RequestData {
        public String longitude;
        public String latitude;
        public String cityName;
    }
    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public String weatherPic;
        public String aqi;
        public String weatherCode;
        /**
         * Gson creates this class through its no-argument constructor, so the list is empty rather
         * than null when the reply omits item.
         */
        public List<ItemElement> item = new ArrayList<ItemElement> ();
        public String nightTemperature;
        public String temperature;
        public String dayTemperature;
        public String weather;
        public static class ItemElement {
            public String day;
            public String dayTemperature;
            /**
             * weekday and index are ints, so a missing key reads as 0 and cannot be told apart
             * from a real 0. The other fields are strings and read as null when missing.
             */
            public int weekday;
            public String dayWeather;
            public String nightTemperature;
            public String nightWeatherCode;
            public String dayWeatherPic;
            public String dayWeatherCode;
            public String nightWeather;
            public int index;
            public String nightWeatherPic;
        }
    }

    @Override
    public boolean build() {
        return buildSaasApi("client.config.GetWeatherList", new Gson().toJson(this.data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
