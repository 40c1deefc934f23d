/*
 * Reads the alarm plan of one device channel through the civil API. build serialises deviceId and
 * channelId with Gson for buildCivilApi. parseData maps the reply's rules array onto entries of
 * begin time, end time and period strings; a parse error is printed and leaves data null.
 */
package com.telberen.client.api.things.alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TransferGetAlarmPlan extends CivilApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("things.alarm.TransferGetAlarmPlan", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId;
        /**
         * Unlike the SaaS requests, channelId is an int here, so an unset value goes out as 0.
         */
        public int channelId;
    }

    public static class Response extends CivilApiResponse {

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
        public List<RulesElement> rules = new ArrayList<RulesElement>();

        public static class RulesElement {
            public String beginTime;
            public String endTime;
            public String period;
        }
    }
}
