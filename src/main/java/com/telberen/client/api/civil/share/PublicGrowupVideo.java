/*
 * Sends the "civil.share.PublicGrowupVideo" call with one recordId and reads back a single
 * pageUrl. build() serializes the request with Gson, and parseData fills ResponseData from the
 * reply.
 */
package com.telberen.client.api.civil.share;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class PublicGrowupVideo extends CivilApiRequest
{
	public static class RequestData
	{
		/**
		 * An unset id is sent as {"recordId":0}; nothing here rejects it.
		 */
		public long recordId;
	}
	
	public static class ResponseData 
	{
		public String pageUrl;
	}

	public static class Response extends CivilApiResponse 
	{
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) 
		{
			Gson gson = new Gson();
			try 
			{
				// If "pageUrl" is absent, data is created with a null pageUrl; if parsing throws,
				// data stays null.
				this.data = gson.fromJson(json.toString(), ResponseData.class);
			}
			catch (JsonParseException e) 
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean build() 
	{
		return buildCivilApi("civil.share.PublicGrowupVideo", new Gson().toJson(data));
	}

	@Override
	public TelberenResponse createResponse() 
	{
		return new Response();
	}

	public PublicGrowupVideo()
	{
		this.data = new RequestData();
	}
	
	public RequestData data;

}
