/*
 * Sends the civil API operation "things.collection.TransferDeleteCollection". Unlike
 * DeleteCollection, the channel and the names are nested under transferContent, and the channel is
 * an int. build() serializes the whole tree with Gson, and parseData maps the reply onto a
 * ResponseData that has only _nouse.
 */
package com.telberen.client.api.things.collection;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TransferDeleteCollection extends CivilApiRequest
{
	@Override
	public TelberenResponse createResponse()
	{
		return new Response();
	}
	
	@Override
	public boolean build()
	{
		return buildCivilApi("things.collection.TransferDeleteCollection", new Gson().toJson(data));
	}
	
	public RequestData data = new RequestData();
	public static class RequestData
	{
		public String deviceId;
		/**
		 * This is created up front so callers can set its fields directly; for example, with
		 * channelId 2 and names ["a"] the body is
		 * {"deviceId":...,"transferContent":{"channelId":2,"names":["a"]}}.
		 */
		public TransferContent transferContent = new TransferContent();
		public static class TransferContent
		{
			/**
			 * Sent as a JSON number, and as 0 if never set.
			 */
			public int channelId;
			public List<String> names = new ArrayList<String>();
		}
		
	}

	public static class Response extends CivilApiResponse
	{
		@Override
		public void parseData(JSONObject jobj)
		{
			Gson gson = new Gson();
			try
			{
				data = gson.fromJson(jobj.toString(),
						ResponseData.class);
			} catch (JsonParseException e)
			{
				e.printStackTrace();
			}

		}

		
		public ResponseData data;
	}
	public static class ResponseData
	{
		public int _nouse;
	}
}
