/*
 * Builds the share.device.ShareBluetoothDeviceAdd call from data, with one shareInfos entry per
 * account to share with, and reads back a userId. build() serializes data through Gson, and
 * createResponse() returns the Response that parses the reply.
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

public class ShareBluetoothDeviceAdd extends SaasApiRequest
{

	public static class RequestData
	{
		public String deviceId;  // 设备Id
		public static class ShareInfosElement
		{
			public String account;
			public String accountType;
		}
		/**
		 * Starts empty, so with no entries added the request carries "shareInfos":[] rather than
		 * omitting the key.
		 */
		public List<ShareInfosElement> shareInfos = new ArrayList<>();
		/**
		 * Sent as a JSON string, not a number; if left null, Gson drops the key.
		 */
		public String days; 
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build()
	{
		return buildSaasApi("share.device.ShareBluetoothDeviceAdd",
				new Gson().toJson(data),
				"217731");
	}

	public static class ResponseData
	{
		public String userId;   //用户id 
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
