/*
 * Sends the civil.ag.AddAPDevice call: the caller fills the public data fields, build() serializes
 * them with Gson and passes the method name and JSON to buildCivilApi, and the Response from
 * createResponse() maps the reply into ResponseData.
 */
package com.telberen.client.api.civil.ag;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class AddAPDevice extends CivilApiRequest{
	public RequestData data;
	
	public AddAPDevice(){
		data = new RequestData();
	}
	
	@Override
	public boolean build(){
		return buildCivilApi("civil.ag.AddAPDevice",new Gson().toJson(data));
	}
	
	@Override
	public TelberenResponse createResponse(){
		return new Response();
	}
	
	public static class RequestData{
		public String	apId;		//设备id
		public String	type;		//类型(图形锁、指纹锁)
		public String	deviceId;	//锁身id
	}
	
	public static class Response extends CivilApiResponse{
		public ResponseData	data;
		
		@Override
		public void parseData(JSONObject json){
			Gson gson = new Gson();
			try{
				data = gson.fromJson(json.toString(),ResponseData.class);
			} catch(JsonParseException e){
				e.printStackTrace();
			}
		}
	}
	
	public static class ResponseData{
		public String	apId;		//设备id
		public String	apName;		//设备名
		public String	deviceId;	//锁身id
		public String	apModel;	//设备型号
		public String	apType;		//类型(图形锁、指纹锁)
		public String	apVersion;	//版本号
		public int		apStatus;	//在线状态
		public int		apEnable;	//计划开关
	}
}
