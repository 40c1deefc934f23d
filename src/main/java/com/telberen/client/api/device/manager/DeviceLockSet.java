/*
 * Sends a device.manager.DeviceLockSet call whose body is the Gson JSON of data, and decodes the
 * reply into Response.data. Callers fill data and then call build(); createResponse() supplies the
 * matching Response for parsing.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DeviceLockSet extends SaasApiRequest {
    public RequestData data;

    public static class RequestData {
		/**
		 * A primitive, so Gson always serializes it and it goes out as false when left unset,
		 * while an unset deviceId is dropped because Gson skips null fields by default.
		 */
		public boolean enable;
    	public String deviceId;
    }

    public static class ResponseData {
    	public int _nouse;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public DeviceLockSet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        boolean ret = buildSaasApi("device.manager.DeviceLockSet", gson.toJson(data), "224786");
        return ret;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
