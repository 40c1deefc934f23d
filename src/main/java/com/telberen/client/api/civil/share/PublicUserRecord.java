/*
 * Sends the "civil.share.PublicUserRecord" call with a userRecordId and a title. It reads back a
 * token and a pageUrl, just as PublicCloudRecord does. build() serializes data with Gson.
 */
package com.telberen.client.api.civil.share;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class PublicUserRecord extends CivilApiRequest
{
	public static class RequestData
	{
		public long userRecordId;
		/**
		 * A null title is left out of the JSON by Gson's default settings, so only "userRecordId"
		 * is sent.
		 */
		public String title;
	}
	
	public static class ResponseData 
	{
		public String token;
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
				// Failures are only printed; callers must check data for null before reading token
				// or pageUrl.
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
		return buildCivilApi("civil.share.PublicUserRecord", new Gson().toJson(data));
	}

	@Override
	public TelberenResponse createResponse() 
	{
		return new Response();
	}

	public PublicUserRecord()
	{
		this.data = new RequestData();
	}
	
	public RequestData data;

}
