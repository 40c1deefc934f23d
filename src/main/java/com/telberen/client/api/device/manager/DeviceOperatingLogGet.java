/*
 * Requests device.manager.DeviceOperatingLogGet for a list of device ids and decodes per-device
 * counters from the reply. build() serializes data, including the deviceIds list, and
 * Response.parseData maps the reply's devices array into DevicesElement objects by matching JSON
 * keys to field names.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceOperatingLogGet extends SaasApiRequest {
    public RequestData data;

    public static class RequestData {
    	public List<String> deviceIds;
        public RequestData() {
        	// Starting with an empty list lets callers add ids directly, and an untouched request
        	// sends [] rather than omitting the key.
        	deviceIds = new ArrayList<String>();
        }
    }

    public static class ResponseData {
    	public List<DevicesElement> devices;
    	public static class DevicesElement {
    		public String deviceId;
    		public String reportTime;
    		/**
    		 * These counters are ints, so a reply value like 1.5, or one beyond int range, makes
    		 * Gson throw a JsonSyntaxException. That is a JsonParseException, so parseData catches
    		 * it and leaves data unset.
    		 */
    		public int recordingCount;
    		public int remainingDays;
    		// 设备已使用天数
    		public int usedDays;
    		// 设备开机时长
    		public int powerOnTime;
    		public int powerOnCount;
    	}
        public ResponseData() {
        	// Gson calls this no-arg constructor before filling fields, so a reply without devices
        	// leaves an empty list instead of null.
        	devices = new ArrayList<DevicesElement>();
        }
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

    public DeviceOperatingLogGet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        boolean ret = buildSaasApi("device.manager.DeviceOperatingLogGet", gson.toJson(data), "217731");
        return ret;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
