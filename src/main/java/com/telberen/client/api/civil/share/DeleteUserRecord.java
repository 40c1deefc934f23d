/*
 * Sends the "civil.share.DeleteUserRecord" call for one user record id. build() serializes data
 * with Gson. The reply body is mapped onto a ResponseData that holds only a placeholder field.
 */
package com.telberen.client.api.civil.share;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class DeleteUserRecord extends CivilApiRequest
{
	public static class RequestData
	{
		/**
		 * No check is made here: an unset id is sent as {"userRecordId":0}.
		 */
		public long userRecordId;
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
				// On a JsonParseException the trace is printed and data stays null.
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
		return buildCivilApi("civil.share.DeleteUserRecord", new Gson().toJson(data));
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public DeleteUserRecord()
	{
		this.data = new RequestData();
	}

	public RequestData data;
}
