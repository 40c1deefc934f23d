/*
 * Renames one collection on a device channel through a SaaS "things.collection.RenameCollection"
 * request. The caller sets deviceId, channelId, oldName and newName, and build() then serializes
 * them with Gson. The Response created by createResponse() parses the reply into a ResponseData
 * that has only _nouse.
 */
package com.telberen.client.api.things.collection;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class RenameCollection extends SaasApiRequest
{
	@Override
	public TelberenResponse createResponse()
	{
		return new Response();
	}
	
	@Override
	public boolean build()
	{
		return buildSaasApi("things.collection.RenameCollection", new Gson().toJson(data), "217731");
	}
	
	public RequestData data = new RequestData();
	public static class RequestData
	{
		public String deviceId;
		public String channelId;
		public String oldName;
		public String newName;
	}

	public static class Response extends SaasApiResponse
	{
		@Override
		public void parseData(JSONObject jobj)
		{
			Gson gson = new Gson();
			try
			{
				// A parse failure only prints the trace, so data stays null if the reply cannot be
				// mapped.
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
