/*
 * Sends the "civil.share.SendShareFile" call with a list of receivers and a file's path, key,
 * title and description. build() serializes data with Gson. The reply maps onto a ResponseData
 * that holds only a placeholder field.
 */
package com.telberen.client.api.civil.share;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SendShareFile extends CivilApiRequest
{
	public static class RequestData
	{
		/**
		 * The list starts empty, so callers can add to it directly; with no receivers added it is
		 * written as "receivers":[].
		 */
		public List<String> receivers = new ArrayList<String>();
		public String filePath;
		public String fileKey;
		public String title;
		public String desc;
	}
	
	public static class ResponseData 
	{
		public int _nouse;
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
				// Only a parse failure is visible here, as a printed trace and a null data.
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
		return buildCivilApi("civil.share.SendShareFile", new Gson().toJson(data));
	}

	@Override
	public TelberenResponse createResponse() 
	{
		return new Response();
	}

	public SendShareFile()
	{
		this.data = new RequestData();
	}
	
	public RequestData data;

}
