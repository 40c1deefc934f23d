/*
 * Requests an alarm hub's Wi-Fi list from alarmhub/net/getWifiList. build() serializes the whole
 * request for buildCivilApi, and the Response returned by createResponse() parses the reply into
 * ResultsElement entries of ssid, encryption and strength.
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

public class GetWifiList extends CivilApiRequest2 {


    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(final JSONObject jo) {
            final Gson gson = new Gson();
            // If the reply has no results key, the list stays empty; a parse failure is printed
            // and leaves data null.
            try {
                data = gson.fromJson(jo.toString(), ResponseData.class);
            } catch (final JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public List<ResultsElement> results = new ArrayList<>();

        public static class ResultsElement {
            public String ssid;
            public String encryption;
            /**
             * A primitive, so an entry without strength reads as 0.
             */
            public int strength;
        }
    }

    @Override
    public boolean build() {
        // Null request fields, such as an unset ssid or name, are omitted from the JSON that Gson
        // produces, and all fields are nested under "data".
        return buildCivilApi("alarmhub/net/getWifiList", new Gson().toJson(this));
    }

    public GetWifiList.RequestData data = new GetWifiList.RequestData();

    public static class RequestData {
        public String deviceId;
        public String devUser;
        public String devPassword;
        public String ssid;
        public String name;
        public String authUserId;
        public String userId;
    }
}
