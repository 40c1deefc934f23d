/*
 * Sends a "things.control.Wakeup" request for one device. The JSON body is produced from data by
 * Gson when build runs, and the reply maps to a ResponseData holding only _nouse.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class Wakeup extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        // Serializes data afresh on every call, so edits made after one build show up in the next
        // one.
        return buildSaasApi("things.control.Wakeup",new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId; // 设备id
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
                // Parse errors are printed and swallowed, and data then stays null.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
