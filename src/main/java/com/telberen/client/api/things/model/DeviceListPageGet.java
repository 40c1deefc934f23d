/*
 * Requests one page of devices through the SaaS API call "things.model.DeviceListPageGet". The
 * caller fills data, build serializes it with Gson and passes it to buildSaasApi, and
 * createResponse supplies a Response whose parseData maps the reply into a list of device items
 * with group and status fields.
 */
package com.telberen.client.api.things.model;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceListPageGet extends SaasApiRequest
{
	public RequestData data = new RequestData();

	public static class RequestData
	{
		public long pageId;
		public int limit;
		/**
		 * A null type is left out of the JSON, since Gson skips null fields by default, while
		 * pageId and limit are always sent, as 0 when unset.
		 */
		public String type;
	}

	public boolean build()
	{
		// data is serialized at the moment build runs, so every field must be set before calling
		// it.
		return buildSaasApi("things.model.DeviceListPageGet", new Gson().toJson(data), "217731");
	}
	public static class ResponseData
	{
        public static class ItemElement
		{
			public long pageId;
			public String deviceId;
			public String deviceName;
			public long groupId;
			public String groupName;
			public String status;
			public String productId;
		}
		public List<ItemElement> item = new ArrayList<ItemElement>();
	}

	public static class Response extends SaasApiResponse
	{
		public ResponseData data;
		public void parseData(JSONObject data)
		{
			Gson m_gson = new Gson();
			try
			{
				this.data = m_gson.fromJson(data.toString(), ResponseData.class);
			}catch(JsonParseException e)
			{
				e.printStackTrace();
			}
		}
	}
	public TelberenResponse createResponse() { return new Response(); }
}
