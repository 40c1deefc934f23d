/*
 * Creates or updates a collection through the civil API operation
 * "things.collection.TransferSetCollection". The collection settings sit under transferContent
 * with an int channelId, and unlike SetCollection there is no pic field and no picture URL in the
 * reply. build() serializes data with Gson, and parseData fills a ResponseData that has only
 * _nouse.
 */
package com.telberen.client.api.things.collection;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class TransferSetCollection extends CivilApiRequest
{
	@Override
	public TelberenResponse createResponse()
	{
		return new Response();
	}
	
	@Override
	public boolean build()
	{
		return buildCivilApi("things.collection.TransferSetCollection", new Gson().toJson(data));
	}
	
	public RequestData data = new RequestData();
	public static class RequestData
	{
		public String deviceId;
		public TransferContent transferContent = new TransferContent();
		public static class TransferContent
		{
			public int channelId;
			public String name;
			/**
			 * channelId, stayTime and bCruise are primitives, so they are always written: 0, 0 and
			 * false when not set.
			 */
			public int stayTime;
			public boolean bCruise;
			public String cruiseName;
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
				// Gson ignores keys other than _nouse; on failure the trace is printed and data is
				// not assigned.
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
