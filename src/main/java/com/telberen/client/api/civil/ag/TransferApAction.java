/*
 * Sends the civil.ag.TransferApAction call with a device pair, an action string and an enable
 * flag, and reads back a single int code; build() serializes data with Gson and the Response from
 * createResponse() maps the reply.
 */
package com.telberen.client.api.civil.ag;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class TransferApAction extends CivilApiRequest{
	public RequestData data;
	
	public TransferApAction(){
		data = new RequestData();
	}
	
	@Override
	public boolean build(){
		return buildCivilApi("civil.ag.TransferApAction",new Gson().toJson(data));
	}
	
	@Override
	public TelberenResponse createResponse(){
		return new Response();
	}
	
	public static class RequestData{
		public String	apId;			//设备id
		public String	deviceId;		//锁身id
		public String	action;			//动作类型(获取电量、计划开关等)
		/**
		 * A primitive boolean, so Gson always sends it, as false when the caller leaves it unset.
		 */
		public boolean	enable;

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
		public int	code;
	}
}
