/*
 * Requests an alarm hub's SIA alarm-center settings from alarmhub/queryInfo/getMpSIAAlarmCenter.
 * The caller fills data, and build() serializes the request for buildCivilApi. The Response from
 * createResponse() then uses parseData to map the reply JSON into ResponseData.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import com.telberen.ecloud.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import app.civil.CivilApiRequest2;

import org.json.JSONObject;

public class GetSIAAlarmCenter extends CivilApiRequest2 {

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(final JSONObject jo) {
            final Gson gson = new Gson();
            try {
                // If Gson throws, the exception is only printed and data keeps its earlier value,
                // which is null on a fresh Response.
                data = gson.fromJson(jo.toString(), ResponseData.class);
            } catch (final JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public List<ResultsElement> results = new ArrayList<>();

        /**
         * The Integer and Boolean fields are boxed, so a key missing from the reply reads as null
         * and can be told apart from 0 or false.
         */
        public static class ResultsElement {
            public String account;
            public String connectType;
            public Boolean enable;
            public String encryption;
            public String ip;
            public String key;
            public Integer heart;
            public Integer port;
            public List<String> reportEvents = new ArrayList<>();
        }
    }

    @Override
    public boolean build() {
        // Gson serializes this, not data, so the request fields sit under a "data" key and any
        // null field is left out of the body.
        return buildCivilApi("alarmhub/queryInfo/getMpSIAAlarmCenter", new Gson().toJson(this));
    }

    public GetSIAAlarmCenter.RequestData data = new GetSIAAlarmCenter.RequestData();

    public static class RequestData {
        public String deviceId;
        public String devUser;
        public String devPassword;
    }
}
