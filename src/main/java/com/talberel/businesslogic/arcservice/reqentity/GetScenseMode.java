/*
 * Fetches scene-mode entries for an alarm hub from alarmhub/queryInfo/getMpScenseMode. build()
 * turns the whole request, including its data field, into JSON for buildCivilApi. The Response
 * made by createResponse() then maps the reply's results array into ResultsElement objects.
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

public class GetScenseMode extends CivilApiRequest2 {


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
                // A JsonParseException, including a value of the wrong type, is printed and
                // swallowed, which leaves data null on a fresh Response, so callers must
                // null-check it.
                data = gson.fromJson(jo.toString(), ResponseData.class);
            } catch (final JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public List<ResultsElement> results = new ArrayList<>();

        /**
         * Primitive fields read as 0 or false when their key is missing, so a missing
         * timeProfileId looks the same as 0. The two address lists stay empty rather than null,
         * because Gson runs the field initializers.
         */
        public static class ResultsElement {
            public String profileName;
            public String profileSceneId;
            public String time;
            public String timeName;
            public int timeProfileId;
            public int timeRepeatDay;
            public boolean forceArming;
            public boolean timeEnable;
            public List<Integer> profileAddress = new ArrayList<>();
            public List<String> profileAddressName = new ArrayList<>();
        }
    }

    @Override
    public boolean build() {
        // Gson writes only non-null fields, so an unset authUserId or userId is left out of the
        // body.
        return buildCivilApi("alarmhub/queryInfo/getMpScenseMode", new Gson().toJson(this));
    }

    public GetScenseMode.RequestData data = new GetScenseMode.RequestData();

    public static class RequestData {
        public String deviceId;
        public String devUser;
        public String devPassword;
        public String authUserId;
        public String userId;
    }
}
