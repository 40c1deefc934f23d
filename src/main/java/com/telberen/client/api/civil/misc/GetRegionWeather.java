/*
 * Requests a forecast for a region: the caller fills region, startDate and days, and build
 * serializes them to JSON for civil.misc.GetRegionWeather. The Response from createResponse maps
 * the reply onto a list with one element per date. Each element holds day and night readings as
 * strings and an index block of six categories, each a title and a description.
 */
package com.telberen.client.api.civil.misc;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetRegionWeather extends CivilApiRequest {

    public static class RequestData {
        public String region;
        public String startDate;
        /**
         * days is a primitive int, so it is always serialized, as 0 when never set, while a null
         * region or startDate is left out of the JSON.
         */
        public int days;
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.misc.GetRegionWeather", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class ResponseData {
        public List<WeathersElement> weathers = new ArrayList<>();
        public static class WeathersElement {

            /**
             * Each holder is created up front, so when the reply lacks index or one of its
             * categories the object is still there, with null desc and title, rather than a null
             * reference.
             */
            public Index index = new Index();
            public static class Index {

                public Clothes clothes = new Clothes();
                public static class Clothes {

                    public String desc;
                    public String title;

                }
                public Aqi aqi = new Aqi();
                public static class Aqi {

                    public String desc;
                    public String title;

                }
                public Travel travel = new Travel();
                public static class Travel {

                    public String desc;
                    public String title;

                }
                /**
                 * Gson matches JSON keys to field names exactly, so the underscore in wash_car and
                 * the snake_case day and night keys below must appear as written in the reply.
                 */
                public Wash_car wash_car = new Wash_car();
                public static class Wash_car {

                    public String desc;
                    public String title;

                }
                public Uv uv = new Uv();
                public static class Uv {

                    public String desc;
                    public String title;

                }
                public Cold cold = new Cold();
                public static class Cold {

                    public String desc;
                    public String title;

                }

            }
            /**
             * Dates, temperatures, weather codes and wind values are all kept as strings, so
             * parsing does no numeric conversion and accepts whatever text the reply holds.
             */
            public String date;
            public String day_air_temperature;
            public String day_weather;
            public String day_weather_code;
            public String day_weather_pic;
            public String day_wind_direction;
            public String day_wind_power;
            public String night_air_temperature;
            public String night_weather;
            public String night_weather_code;
            public String night_weather_pic;
            public String night_wind_direction;
            public String night_wind_power;
            public String quality;

        }
    }

    public static class Response extends CivilApiResponse {
        public GetRegionWeather.ResponseData data;
        @Override
        public void parseData(JSONObject jsonData) {
            Gson gson = new Gson();
            try {
                // On a JsonParseException the trace is printed and data stays as it was, null for
                // a fresh Response, so callers check it before reading weathers.
                data = gson.fromJson(jsonData.toString(), GetRegionWeather.ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }
}
