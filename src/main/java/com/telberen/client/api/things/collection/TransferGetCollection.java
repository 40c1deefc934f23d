/*
 * Fetches a channel's collections through the civil API operation
 * "things.collection.TransferGetCollection", with channelId as an int nested under
 * transferContent. build() serializes data with Gson, and parseData maps the reply into
 * ResponseData. Each element has a name and a stay time but no picture URL, and the reply also
 * carries channelId.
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

public class TransferGetCollection extends CivilApiRequest
{
	@Override
	public TelberenResponse createResponse()
	{
		return new Response();
	}
	
	@Override
	public boolean build()
	{
		return buildCivilApi("things.collection.TransferGetCollection", new Gson().toJson(data));
	}
	
	public RequestData data = new RequestData();
	public static class RequestData
	{
		public String deviceId;
		/**
		 * Initialized so that transferContent.channelId can be set without creating the object
		 * first; an unset channelId goes out as 0.
		 */
		public TransferContent transferContent = new TransferContent();
		public static class TransferContent
		{
			public int channelId;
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
		public static class CollectionsElement
		{
			public String name;
			public int stayTime;
		}
		/**
		 * Stays an empty list when the reply has no "collections" key, and becomes null if the
		 * reply holds an explicit null.
		 */
		public List<CollectionsElement> collections = new ArrayList<CollectionsElement>();
		/**
		 * This is 0 when the reply does not include "channelId".
		 */
		public int channelId;
	}
}
