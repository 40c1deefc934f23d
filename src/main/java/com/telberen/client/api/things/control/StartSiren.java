/*
 * Sends a "things.control.StartSiren" request with a device id and the client's local time,
 * serialized from data by Gson when build runs. The Response decodes the returned clientLocalTime
 * and a time value into ResponseData.
 */
package com.telberen.client.api.things.control;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class StartSiren extends SaasApiRequest {
    public RequestData data = new RequestData();
    @Override
    public boolean build() {
        return buildSaasApi("things.control.StartSiren",new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * Sent as a plain string, and no format is enforced here.
         */
        public String clientLocalTime; // 客户端本地时间
        public String deviceId; // 待报警的设备id
    }

    public static class ResponseData {
        public String clientLocalTime; // 客户端本地时间
        /**
         * Stays 0 if the reply leaves out this key.
         */
        public int time; // 报警时间
    }

    static public class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataObj) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is printed and swallowed, so data stays null.
                data = gson.fromJson(dataObj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
