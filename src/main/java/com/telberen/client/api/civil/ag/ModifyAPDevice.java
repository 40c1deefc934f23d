/*
 * Sends the civil.ag.ModifyAPDevice call carrying apId, apName and deviceId, and parses the reply
 * into a ResponseData holding only _nouse; build() serializes data with Gson.
 */
package com.telberen.client.api.civil.ag;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class ModifyAPDevice extends CivilApiRequest{
	public RequestData data;
	
	public ModifyAPDevice(){
		data = new RequestData();
	}
	
	@Override
	public boolean build(){
		// Gson skips null Strings by default, so an apName left unset is absent from the request
		// body rather than sent as null.
		return buildCivilApi("civil.ag.ModifyAPDevice",new Gson().toJson(data));
	}
	
	@Override
	public TelberenResponse createResponse(){
		return new Response();
	}
	
	public static class RequestData{
		public String	apId;		//设备id
		public String	apName;		//设备名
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
		public int	_nouse;
	}
}
