/*
 * Sends the civil.ag.GetChnLinkNum call, which takes no real parameters, and reads back
 * per-channel entries with deviceId, channelId, num and isExceed.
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

public class GetChnLinkNum extends CivilApiRequest{
	public RequestData data;
	
	public GetChnLinkNum(){
		data = new RequestData();
	}
	
	@Override
	public boolean build(){
		return buildCivilApi("civil.ag.GetChnLinkNum",new Gson().toJson(data));
	}
	
	@Override
	public TelberenResponse createResponse(){
		return new Response();
	}
	
	public static class RequestData{
		/**
		 * Being a primitive, this field is serialized by Gson even when untouched, so the request
		 * body is {"_nouse":0} unless a caller sets it.
		 */
		public int	_nouse;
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
		/**
		 * Gson uses this constructor, so a reply with no linkages key gives an empty list instead
		 * of null.
		 */
		public ResponseData(){
			linkages = new ArrayList<LinkagesElement>();
		}
		
		public List<LinkagesElement> linkages;
		
		public static class LinkagesElement{
			public String deviceId;
			public String channelId;
			public int num;
			public boolean isExceed;
		}
	}
}
