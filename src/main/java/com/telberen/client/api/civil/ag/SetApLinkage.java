/*
 * Sends the civil.ag.SetApLinkage call, carrying a device pair, the old and new linked device and
 * channel, and hasPreset; build() serializes data with Gson and the Response from createResponse()
 * parses the reply into a ResponseData holding only _nouse.
 */
package com.telberen.client.api.civil.ag;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class SetApLinkage extends CivilApiRequest{
	public RequestData data;
	
	public SetApLinkage(){
		data = new RequestData();
	}
	
	@Override
	public boolean build(){
		return buildCivilApi("civil.ag.SetApLinkage",new Gson().toJson(data));
	}
	
	@Override
	public TelberenResponse createResponse(){
		return new Response();
	}
	
	public static class RequestData{
		public String	apId;				//设备ID
		public String	deviceId;			//锁身ID
		public String	oldLinkDeviceId;	//原联动设备id
		public String	oldLinkChannelId;	//原联动通道id
		public String	linkDeviceId;		//联动设备id
		public String	linkChannelId;		//联动通道id
		/**
		 * An int, so Gson always writes it and it goes out as 0 when not set.
		 */
		public int 		hasPreset;			//是否有预置位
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
		public int	_nouse;
	}
}
