/*
 * Sends share.device.UserInvite with a device and a list of accounts, each with a functions
 * string, and parses back a list of accountHash items. UserInviteCancel takes accountHash values
 * under the same field name, so its input can come from this reply.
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

public class UserInvite extends SaasApiRequest
{

	public static class RequestData
	{
		public String deviceId;
		public static class InviteInfosElement
		{
			public String account;
			public String functions;
		}
		/**
		 * Each entry becomes one {"account":...,"functions":...} object, with any null field left
		 * out of that object.
		 */
		public List<InviteInfosElement> inviteInfos = new ArrayList<>();
	}

	public RequestData data = new RequestData();

	@Override
	public boolean build()
	{
		return buildSaasApi("share.device.UserInvite",
				new Gson().toJson(data),
				"217731");
	}

	public static class ResponseData
	{
		public static class ItemsElement
		{
			public String accountHash;
		}
		/**
		 * Stays an empty list when the reply has no items key.
		 */
		public List<ItemsElement> items = new ArrayList<>();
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
