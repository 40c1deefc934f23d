/*
 * Sends a "things.control.StopSiren" request that names the device, with its JSON taken from data
 * by Gson at build time. The reply carries no field beyond _nouse for callers to read.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class StopSiren extends SaasApiRequest {
    /**
     * Read by build at the moment it runs, so changes must be made before build to reach the JSON
     * that is sent.
     */
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("things.control.StopSiren",new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId; // 停止报警的设备id
    }

    public static class ResponseData {
        public int _nouse;
    }

    static public class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                // If parsing fails the trace is printed and data remains null.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
