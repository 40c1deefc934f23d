/*
 * Sends the "things.call.TransferRefuse" operation through the civil API request base class, with
 * deviceId and channelId as string fields. Fill data before build(), since build() serializes it
 * with Gson right away. createResponse() supplies a Response that maps the reply onto
 * ResponseData, which holds only _nouse.
 */
package com.telberen.client.api.things.call;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class TransferRefuse extends CivilApiRequest
{
	@Override
	public TelberenResponse createResponse()
	{
		return new Response();
	}
	
	@Override
	public boolean build()
	{
		return buildCivilApi("things.call.TransferRefuse", new Gson().toJson(data));
	}
	
	public RequestData data = new RequestData();
	public static class RequestData
	{
		public String deviceId;
		public String channelId;
	}

	public static class Response extends CivilApiResponse
	{
		@Override
		public void parseData(JSONObject jobj)
		{
			Gson gson = new Gson();
			try
			{
				// Gson discards any reply keys other than _nouse; a parse error is printed and
				// data is not assigned.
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
