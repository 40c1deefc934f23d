/*
 * Sends the civil API operation "things.collection.TransferTurnCollection" with a collection name
 * and an int channelId nested under transferContent. build() turns data into JSON with Gson when
 * it is called. The Response parses the reply into a ResponseData that has only _nouse.
 */
package com.telberen.client.api.things.collection;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class TransferTurnCollection extends CivilApiRequest
{
	@Override
	public TelberenResponse createResponse()
	{
		return new Response();
	}
	
	@Override
	public boolean build()
	{
		return buildCivilApi("things.collection.TransferTurnCollection", new Gson().toJson(data));
	}
	
	public RequestData data = new RequestData();
	public static class RequestData
	{
		public String deviceId;
		/**
		 * Created eagerly so callers can write transferContent.name directly; with channelId 1 and
		 * name "x", the body nests {"channelId":1,"name":"x"} under "transferContent".
		 */
		public TransferContent transferContent = new TransferContent();
		public static class TransferContent
		{
			public int channelId;
			public String name;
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
				// A parse error is printed and data remains null for a Response that has not
				// parsed before.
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
