/*
 * Sends the civil.ag.GetApLinkages call for one device pair and reads back its list of linkages,
 * each with a linked device, channel and a Preset. build() serializes the request with Gson; the
 * Response from createResponse() maps the reply into ResponseData through Gson.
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

public class GetApLinkages extends CivilApiRequest{
	public RequestData data;
	
	public GetApLinkages(){
		data = new RequestData();
	}
	
	@Override
	public boolean build(){
		return buildCivilApi("civil.ag.GetApLinkages",new Gson().toJson(data));
	}
	
	@Override
	public TelberenResponse createResponse(){
		return new Response();
	}
	
	public static class RequestData{
		public String	apId;		//设备id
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
		
		/**
		 * Gson builds ResponseData through this constructor, so when the reply has no linkages key
		 * the list is empty rather than null.
		 */
		public ResponseData(){
			linkages = new ArrayList<LinkagesElement>();
		}
		
		public List<LinkagesElement> linkages;
		
		public static class LinkagesElement{
			public String linkDeviceId;	//联动设备id
			public String linkChannelId;	//联动通道
			public Preset preset;	//预置位
			
			/**
			 * Pre-creating Preset keeps it non-null when an element in the reply has no preset
			 * key; its three doubles then stay 0.0.
			 */
			public LinkagesElement(){
				preset = new Preset();
			}
			
			public static class Preset{
				public double H;
				public double V;
				public double Z;
			}
			
		}
	}
}
