/*
 * Serializes deviceId and the shareInfos account list into the
 * share.device.ShareBluetoothDeviceDelete call. The reply has no fields the code reads, so
 * Response only keeps a placeholder.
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

public class ShareBluetoothDeviceDelete extends SaasApiRequest
{

	public static class RequestData
	{
		public String deviceId;  //设备id
		public static class ShareInfosElement
		{
			public String account;
			public String accountType;
		}
		public List<ShareInfosElement> shareInfos = new ArrayList<>();
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build()
	{
		return buildSaasApi("share.device.ShareBluetoothDeviceDelete",
				new Gson().toJson(data),
				"217731");
	}

	public static class ResponseData
	{
		/**
		 * Holds 0 whenever the reply lacks a _nouse key, since Gson only overwrites fields it
		 * finds.
		 */
		public int    _nouse; 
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
				// A malformed reply is only printed. data keeps its earlier value, which is null
				// on a fresh Response, and no exception reaches the caller.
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
