/*
 * Sends the civil.ag.DelApLinkages call, carrying a device pair and a list of link entries;
 * build() serializes data with Gson under the Java field names, and the Response created by
 * createResponse() parses the reply.
 */
package com.telberen.client.api.civil.ag;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DelApLinkages extends CivilApiRequest{
	public RequestData data;
	
	public DelApLinkages(){
		data = new RequestData();
	}
	
	@Override
	public boolean build(){
		return buildCivilApi("civil.ag.DelApLinkages",new Gson().toJson(data));
	}
	
	@Override
	public TelberenResponse createResponse(){
		return new Response();
	}
	public static class RequestData{
		public String	apId;		//设备id
		public String	deviceId;	//锁身id
		public List<LinkagesElement> linkages;
		
		/**
		 * The list starts empty, so callers can add entries at once; an empty list still goes out
		 * as an empty JSON array rather than being dropped.
		 */
		public RequestData(){
			linkages = new ArrayList<LinkagesElement>();
		}
		
		public static class LinkagesElement{
			public String linkDeviceId;
			public String linkChannelId;
		}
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
