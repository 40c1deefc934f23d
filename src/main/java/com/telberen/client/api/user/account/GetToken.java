/*
 * Builds the "user.account.GetToken" request from a GPS position and reads the account session
 * fields from the reply. The caller fills data.gpsInfo, build turns data into JSON with Gson and
 * passes it to buildSaasApi, and the Response from createResponse maps the reply JSON onto
 * ResponseData.
 */
package com.telberen.client.api.user.account;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetToken extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {

        public static class GpsInfo {
            public double latitude;
            public double longitude;
        }

        /**
         * Set up front so build always has a nested object to serialize; unset coordinates go out
         * as {"gpsInfo":{"latitude":0.0,"longitude":0.0}}.
         */
        public GpsInfo gpsInfo = new GpsInfo();
    }

    public static class ResponseData {
        public String username;
        /**
         * Held as a String, and Gson still accepts a JSON number here, so {"failNum":3} reads as
         * "3".
         */
        public String failNum;
        public String entryUrlV2;
        public String sessionId;
        public String token;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject respData) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(respData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean build() {
        String cmdString = new Gson().toJson(data);
        return buildSaasApi("user.account.GetToken", cmdString, "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
