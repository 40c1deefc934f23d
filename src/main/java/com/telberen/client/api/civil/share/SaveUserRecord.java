/*
 * Sends the "civil.share.SaveUserRecord" call with a filePath and reads back the new userRecordId.
 * build() serializes data with Gson, and parseData fills ResponseData.
 */
package com.telberen.client.api.civil.share;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class SaveUserRecord extends CivilApiRequest
{
	public static class RequestData
	{
		/**
		 * A null filePath is dropped from the JSON, so the body becomes {}.
		 */
		public String filePath;
	}
	
	public static class ResponseData
	{
		/**
		 * This long is the id type taken by DeleteUserRecord, GetUserRecordList and
		 * PublicUserRecord; it is 0 if the reply omits it.
		 */
		public long userRecordId;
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
				this.data = gson.fromJson(json.toString(), ResponseData.class);
			}
			catch (JsonParseException e) 
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean build() {
		return buildCivilApi("civil.share.SaveUserRecord", new Gson().toJson(data));
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public SaveUserRecord()
	{
		this.data = new RequestData();
	}

	public RequestData data;
}
