/*
 * Sends new device credentials to device.manager.DevicePasswordUpdate and parses a reply with a
 * single int field. The three String fields of data become the JSON body when build() runs.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DevicePasswordUpdate extends SaasApiRequest {
    public RequestData data;

    public static class RequestData {
    	public String deviceUsername;
    	/**
    	 * Written into the body exactly as given; this class applies no hashing or encoding.
    	 */
    	public String devicePassword;
    	public String deviceId;
    }

    public static class ResponseData {
    	/**
    	 * Gson fills this only if the reply has a _nouse key, otherwise it stays 0. Other reply
    	 * keys are ignored, so any JSON object without a mismatched _nouse parses.
    	 */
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

    public DevicePasswordUpdate() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        boolean ret = buildSaasApi("device.manager.DevicePasswordUpdate", gson.toJson(data), "217731");
        return ret;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
