/*
 * Builds a call to dclouduser.devicemanager.SetStreamConfig from a device id, enable flag, channel
 * id and channel array, all strings, and reads back one result string. build serializes data with
 * Gson at call time; createResponse gives the Response whose parseData fills data.
 */
package com.telberen.client.api.dclouduser.devicemanager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetStreamConfig extends SaasApiRequest {
    public static class RequestData {
        public String deviceId;
        public String enable;
        public String channelId;
        /**
         * A plain string, so any list must be encoded into text by the caller; Gson sends it as a
         * quoted string, not a JSON array.
         */
        public String channelArray;
    }

    public static class ResponseData {
        public String result;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
				public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(json.toString(),ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public RequestData data;

    public SetStreamConfig() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        return buildSaasApi("dclouduser.devicemanager.SetStreamConfig",new Gson().toJson(data), "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
