/*
 * Sets the mode of one channel, picked by chan and sn; build() serializes data with Gson and
 * passes it to buildSaasApi, and the reply is parsed into a ResponseData holding only _nouse.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ElectricModeSet extends SaasApiRequest {
	//请求类
	public static class RequestData {
		//请求URL
		public final String url = "/device/electric/mode/config";
		public String deviceId;

		//数据具体实现
		public static class Content {
			public String chan; // 通道号
			public String sn; // 序列号
			/**
			 * Nothing here checks the value against the listed modes; it is sent exactly as given,
			 * and left null it is dropped from the JSON.
			 */
			public String mode; // 老化模式： PRESSURIZE：加压（下均等操作） NORMAL：常压（下均等操作） LOWPRE：低压（下均等操作） BREAK：老化（下均等操作） ELECTRIC：漏电检测（下均等操作） STANDBY：待机（下均等操作,  上报状态,下发静置）
		} 
	    
	    public Content content = new Content();	
	}
	
	public RequestData data = new RequestData();
	
	@Override
	public boolean build() { 
		return buildSaasApi("transfer.device.ElectricModeSet", new Gson().toJson(data), "217731");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	//响应类
	public static class ResponseData {
		public int _nouse;
	}
	
	public static class Response extends SaasApiResponse {
		public ResponseData data;
		
		@Override
		public void parseData(JSONObject jdata) {
			Gson gson = new Gson();
			try {
				// On JsonParseException the trace is printed and data is left as it was, so the
				// caller sees no exception.
				data = gson.fromJson(jdata.toString(), ResponseData.class);
			} catch(JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
