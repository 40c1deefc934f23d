/*
 * Fetches one shared file's details by fileId through "civil.share.GetShareFile". build()
 * serializes the id with Gson. parseData fills ResponseData with the file and thumbnail locations
 * and the sender metadata.
 */
package com.telberen.client.api.civil.share;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class GetShareFile extends CivilApiRequest
{
	public static class RequestData
	{
		public long fileId;
	}
	
	/**
	 * The reply has a URL and key pair for the file and another for its thumbnail; fileType stays
	 * an int with no mapping in this class.
	 */
	public static class ResponseData 
	{
		public String fileUrl;
		public String fileKey;
		public String thumbUrl;
		public String thumbKey;
		public int fileType;
		
		public String sender;
		public String senderNickname;
		public long time;
		public String title;
		public String desc;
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
				// Keys absent from the reply leave Strings null and numbers 0; a malformed reply
				// leaves data itself null.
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
		return buildCivilApi("civil.share.GetShareFile", new Gson().toJson(data));
	}

	@Override
	public TelberenResponse createResponse() 
	{
		return new Response();
	}

	public GetShareFile()
	{
		this.data = new RequestData();
	}
	
	public RequestData data;

}
