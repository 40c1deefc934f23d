/*
 * Queries share.device.ShareDeviceToSMBGet for one device and channel with a status value. It
 * parses the returned deviceId, channelId and a list of email and status pairs. The request is
 * built from data by Gson, and the reply is mapped onto ResponseData the same way.
 */
package com.telberen.client.api.share.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShareDeviceToSMBGet extends SaasApiRequest
{

	public static class RequestData
	{
		public String deviceId;
		/**
		 * If left null, Gson drops this key from the request JSON.
		 */
		public String status;
		public String channelId; 
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build()
	{
		return buildSaasApi("share.device.ShareDeviceToSMBGet",
				new Gson().toJson(data),
				"217731");
	}

	public static class ResponseData
	{
		public String deviceId;
		public static class ListElement
		{
			public String email; 
            public String status;
		}
		/**
		 * Keeps its empty initial list when the reply has no list key, because Gson builds
		 * ResponseData through its constructor. Loops over it then need no null check in that
		 * case.
		 */
		public List<ListElement> list = new ArrayList<>();
		public String channelId; 
	}

	public static class Response extends SaasApiResponse
	{
		public ResponseData data;
		
		@Override
		public void parseData(JSONObject jdata)
		{
			Gson gson = new Gson();
			try
			{
				data = gson.fromJson(jdata.toString(), ResponseData.class);
			}
			catch (JsonParseException e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public TelberenResponse createResponse()
	{
		return new Response();
	}
}
