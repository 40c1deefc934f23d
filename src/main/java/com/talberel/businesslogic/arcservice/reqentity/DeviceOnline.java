/*
 * Asks whether a device and its channels are online. build(index) converts data with
 * Utils.toJSONByBean and passes it to buildApi under the API name "pass". Response maps the reply
 * onto ResponseData with Utils.toBeanByJSON.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceOnline extends BaseRequest {
	public static class Response extends BaseResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject jsonObject) {
			data = Utils.toBeanByJSON(jsonObject, ResponseData.class);
		}
	}
	public static class ResponseData {
		public String onLine;
		public String deviceId;
		public List<ChannelsElement> channels;
		
		/**
		 * Starts with empty strings and an empty channel list rather than nulls.
		 */
		public ResponseData() {
	    	onLine = "";
	    	deviceId = "";
	    	channels = new ArrayList<>();
	    }

	    public static class ChannelsElement {
	    	public int channelId;
	    	public String onLine;
	    	
    	    public ChannelsElement() {
    	    	onLine = "";
    	    }
	    }
	}
	
	public RequestData data;
    public DeviceOnline() {
    	data = new RequestData();
    }
    public static class RequestData {
    	/**
    	 * Final and always "deviceOnline". The operation is named inside data, because the API
    	 * name passed to buildApi is "pass" rather than the operation itself.
    	 */
    	public final String method;
    	public String token;
		public String deviceId;
		
		public RequestData() {
	    	method = "deviceOnline";
	    	token = "";
	    	deviceId = "";
	    }
    }
	@Override
	public boolean build(int index) {
		return buildApi("pass", Utils.toJSONByBean(data), index, "F");
	}

	@Override
	public BaseResponse createResponse() {
		return new Response();
	}
}
