/*
 * Sends the civil.ag.DeleteKeys call identifying a key by device, lock type, lock body and keyId;
 * build() serializes data with Gson and createResponse() supplies the Response that parses the
 * reply.
 */
package com.telberen.client.api.civil.ag;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class DeleteKeys extends CivilApiRequest{
	public RequestData data;
	
	public DeleteKeys(){
		data = new RequestData();
	}
	
	@Override
	public boolean build(){
		// Gson omits null String fields by default, so any of the four ids left unset is absent
		// from the request rather than sent as null.
		return buildCivilApi("civil.ag.DeleteKeys",new Gson().toJson(data));
	}
	
	@Override
	public TelberenResponse createResponse(){
		return new Response();
	}
	
	public static class RequestData{
		public String	apId;		//设备id
		public String	type;		//门锁类型
		public String	deviceId;	//锁身id
		public String	keyId;		//授权用户ID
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
