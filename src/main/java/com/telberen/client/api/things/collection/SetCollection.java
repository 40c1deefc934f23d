/*
 * Creates or updates a collection through a SaaS "things.collection.SetCollection" request and
 * returns the stored picture's URL. build() serializes every field of data with Gson. parseData
 * reads picUrl from the reply into ResponseData.
 */
package com.telberen.client.api.things.collection;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class SetCollection extends SaasApiRequest
{
	@Override
	public TelberenResponse createResponse()
	{
		return new Response();
	}
	
	@Override
	public boolean build()
	{
		return buildSaasApi("things.collection.SetCollection", new Gson().toJson(data), "217731");
	}
	
	public RequestData data = new RequestData();
	public static class RequestData
	{
		public String deviceId;
		public String channelId;
		public String name;
		public String pic;
		/**
		 * Primitive fields are always serialized, so an unset stayTime is sent as 0 and an unset
		 * bCruise as false, while null string fields are left out.
		 */
		public int stayTime;
		public boolean bCruise;
		public String cruiseName;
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
		 * This is null if the reply has no "picUrl" key or if parsing fails.
		 */
		public String picUrl;
	}
}
