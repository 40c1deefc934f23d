/*
 * Sends the share.device.ShareDeviceAdd call with a device, a channel and a list of accounts, each
 * with its own remark and functions string, and parses a userId from the reply. The request is the
 * Gson form of data, so the field names here are also the wire keys; renaming one changes the
 * request.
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

public class ShareDeviceAdd extends SaasApiRequest
{

	public static class RequestData
	{
		public String deviceId;  // 设备id
		public String channelId; // 输入源Id
		public static class ShareInfosElement
		{
			public String account;
			public String accountType;
			public String remark;
			public String functions;
		}
		/**
		 * Each element becomes one JSON object in the array, in list order. Any null field in an
		 * element is dropped from its object.
		 */
		public List<ShareInfosElement> shareInfos = new ArrayList<>();
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build()
	{
		return buildSaasApi("share.device.ShareDeviceAdd",
				new Gson().toJson(data),
				"217731");
	}

	public static class ResponseData
	{
		public String userId; 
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
