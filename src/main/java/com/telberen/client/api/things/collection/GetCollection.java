/*
 * Fetches the collections for a device channel through a SaaS "things.collection.GetCollection"
 * request. build() serializes deviceId and channelId, which are both strings. parseData maps the
 * reply onto ResponseData, whose collections list holds one element for each entry, each with a
 * picture URL, a name and a stay time.
 */
package com.telberen.client.api.things.collection;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetCollection extends SaasApiRequest
{
	@Override
	public TelberenResponse createResponse()
	{
		return new Response();
	}
	
	@Override
	public boolean build()
	{
		return buildSaasApi("things.collection.GetCollection", new Gson().toJson(data), "217731");
	}
	
	public RequestData data = new RequestData();
	public static class RequestData
	{
		public String deviceId;
		public String channelId;
	}

	public static class Response extends SaasApiResponse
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
		/**
		 * Each JSON object in the reply's "collections" array becomes one element, and unknown
		 * keys inside it are ignored.
		 */
		public static class CollectionsElement
		{
			public String picUrl;
			public String name;
			/**
			 * This is 0 when the entry has no "stayTime" key.
			 */
			public int stayTime;
		}
		/**
		 * If the reply has no "collections" key, Gson keeps this empty list, because it builds
		 * ResponseData through its no-argument constructor; an explicit null in the reply sets the
		 * field to null.
		 */
		public List<CollectionsElement> collections = new ArrayList<CollectionsElement>();
	}
}
