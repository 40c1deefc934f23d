/*
 * Sends the "things.enable.TransferGetEnable" operation and reads back an enable value. The caller
 * fills data, then build() serializes it with Gson and passes it to buildSaasApi. createResponse()
 * supplies a Response whose parseData maps the reply JSON onto ResponseData.
 */
package com.telberen.client.api.things.enable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class TransferGetEnable extends SaasApiRequest {
    public static class RequestData {
        public String type;
        //设备ID
        public String deviceId;
        //通道ID
        public String channelId;
    }

    public static class ResponseData {
        //启用信息
        public String enable;// string
    }

    /**
     * Created when the request is constructed, so callers can set fields directly; Gson leaves any
     * field still null out of the JSON body.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("things.enable.TransferGetEnable",
                new Gson().toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;//ResponseData

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // Gson matches JSON keys to field names, so only a key named enable fills
                // ResponseData. A JsonParseException is printed and swallowed, leaving data null
                // on a fresh Response.
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }

    }
}
