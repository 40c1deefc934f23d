/*
 * Sends a SaaS "things.collection.DeleteCollection" request that names the collections to remove
 * for a device channel. The caller fills data, including the names list, before build() serializes
 * it with Gson. The Response from createResponse() parses the reply into a ResponseData that has
 * only _nouse.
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

public class DeleteCollection extends SaasApiRequest
{
	@Override
	public TelberenResponse createResponse()
	{
		return new Response();
	}
	
	@Override
	public boolean build()
	{
		return buildSaasApi("things.collection.DeleteCollection", new Gson().toJson(data), "217731");
	}
	
	public RequestData data = new RequestData();
	public static class RequestData
	{
		public String deviceId;
		public String channelId;
		/**
		 * This list starts empty, so an unfilled request still sends "names": [] rather than
		 * dropping the key; add one entry for each collection name.
		 */
		public List<String> names = new ArrayList<String>();
	}

	public static class Response extends SaasApiResponse
	{
		@Override
		public void parseData(JSONObject jobj)
		{
			Gson gson = new Gson();
			try
			{
				// Gson ignores reply keys other than _nouse; a JsonParseException is printed and
				// data stays null on a fresh Response.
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
