/*
 * Sends Wi-Fi settings for a device through the controlDeviceWifi API of the opensdk BaseRequest
 * client. build(index) converts only the data object with Utils.toJSONByBean and passes it to
 * buildApi. createResponse() supplies the Response, which maps the reply with Utils.toBeanByJSON.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import org.json.JSONObject;

public class ControlDeviceWifi extends BaseRequest {
	public static class Response extends BaseResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject jsonObject) {
			data = Utils.toBeanByJSON(jsonObject, ResponseData.class);
		}
	}
	public static class ResponseData {
		public int _nouse;
	}
	
	public RequestData data;
    public ControlDeviceWifi() {
    	data = new RequestData();
    }
    public static class RequestData {
    	public String password;
    	public String ssid;
    	public boolean linkEnable;
    	public String token;
		public String bssid;
		public String deviceId;
		
		/**
		 * Every string starts empty rather than null, so each field has a defined value when data
		 * is converted; linkEnable defaults to false.
		 */
		public RequestData() {
	    	password = "";
	    	token = "";
	    	ssid = "";
	    	bssid = "";
	    	deviceId = "";
	    }
    }
	@Override
	public boolean build(int index) {
		return buildApi("controlDeviceWifi", Utils.toJSONByBean(data), index, "T");
	}

	@Override
	public BaseResponse createResponse() {
		return new Response();
	}
}
