/*
 * Requests one page of a group's devices through "things.model.GroupDeviceListPageGet". The flow
 * is the same as in the sibling request classes: fill data, call build to hand the Gson JSON to
 * buildSaasApi, then let the Response from createResponse parse the reply into items carrying
 * product and device fields.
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

public class GroupDeviceListPageGet extends SaasApiRequest
{
	public RequestData data = new RequestData();
    
	public static class RequestData
    {
		/**
		 * Both fields are primitives, so Gson always sends them, as 0 when they are not set.
		 */
		public long pageId;
		public int limit;
	}

	public boolean build()
	{
		return buildSaasApi("things.model.GroupDeviceListPageGet", new Gson().toJson(data), "217731");
	}

	public static class ResponseData
    {
		public static class ItemElement
		{
			public long pageId;
			public String deviceId;
			public String productId;
			public String deviceName;
			public String productImage;
        }
        /**
         * Gson creates ResponseData through its no-argument constructor, so a reply without an
         * item key still yields this empty list rather than null.
         */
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
