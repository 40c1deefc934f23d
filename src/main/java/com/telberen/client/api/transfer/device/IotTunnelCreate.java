/*
 * Asks for a tunnel to a given port on a device and reads back its details: build() serializes
 * data for buildSaasApi, and parseData fills ResponseData with the ports, addr, digest and
 * tunnelSessionId.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class IotTunnelCreate extends SaasApiRequest {
	//请求类
	public static class RequestData {
		//请求URL
		public final String url = "/device/iottunnel/create";
		public String deviceId;

		//数据具体实现
		public static class Content {
			/**
			 * port is a String, so a caller sends "80" rather than 80, and a null port is dropped
			 * from the JSON.
			 */
			public String port;
		} 
	    
	    public Content content = new Content();	
	}
	
	public RequestData data = new RequestData();
	
	@Override
	public boolean build() { 
		return buildSaasApi("transfer.device.IotTunnelCreate", new Gson().toJson(data), "217731");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	//响应类
	public static class ResponseData {
		public String port;
		public String addr;
		public String digest;
		public String tunnelSessionId;
		/**
		 * Ports come back as strings too, so they must be parsed before use; any missing key stays
		 * null.
		 */
		public String tlsPort;
	}
	
	public static class Response extends SaasApiResponse {
		public ResponseData data;
		
		@Override
		public void parseData(JSONObject jdata) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(jdata.toString(), ResponseData.class);
			} catch(JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
