/*
 * Reads a device's current Wi-Fi state through the currentDeviceWifi API. build(index) converts
 * the token and deviceId in data with Utils.toJSONByBean for buildApi. Response maps the reply
 * onto ResponseData with Utils.toBeanByJSON.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class CurrentDeviceWifi extends BaseRequest {
	public static class Response extends BaseResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject jsonObject) {
			data = Utils.toBeanByJSON(jsonObject, ResponseData.class);
		}
	}
	public static class ResponseData {
		public boolean linkEnable;
		public String ssid;
		public String channel;
		public String sigStrength;
		public String intensity;
		
		/**
		 * A newly built ResponseData holds empty strings rather than null, and linkEnable defaults
		 * to false.
		 */
		public ResponseData() {
	    	ssid = "";
	    	channel = "";
	    	sigStrength = "";
	    	intensity = "";
	    }
	}
	
	public RequestData data;
    public CurrentDeviceWifi() {
    	data = new RequestData();
    }
    public static class RequestData {
    	public String token;
		public String deviceId;
		
		public RequestData() {
	    	token = "";
	    	deviceId = "";
	    }
    }
	@Override
	public boolean build(int index) {
		// Only data is converted, not the request object itself, so the body holds just token and
		// deviceId.
		return buildApi("currentDeviceWifi", Utils.toJSONByBean(data), index, "T");
	}

	@Override
	public BaseResponse createResponse() {
		return new Response();
	}
}
