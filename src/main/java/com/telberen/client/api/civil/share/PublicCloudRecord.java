/*
 * Sends the "civil.share.PublicCloudRecord" call for a record, with type, title and secretKey
 * strings. It reads back a token and a pageUrl. build() serializes data with Gson, and parseData
 * maps the reply.
 */
package com.telberen.client.api.civil.share;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class PublicCloudRecord extends CivilApiRequest
{
	public static class RequestData
	{
		public long recordId;
		/**
		 * String fields left null are omitted from the JSON under Gson's defaults; recordId is
		 * always written, as 0 if unset.
		 */
		public String type;
		public String title;
		public String secretKey;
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
				// A missing token or pageUrl stays null; a parse error leaves data null.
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
		return buildCivilApi("civil.share.PublicCloudRecord", new Gson().toJson(data));
	}

	@Override
	public TelberenResponse createResponse() 
	{
		return new Response();
	}

	public PublicCloudRecord()
	{
		this.data = new RequestData();
	}
	
	public RequestData data;

}
