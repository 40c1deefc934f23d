/*
 * Sends a "things.bundle.query" request through the SaaS request base class and reads back bundle
 * details. The caller sets data.productId and then calls build(), which turns data into JSON with
 * Gson at that moment. createResponse() supplies a Response whose parseData maps the reply onto
 * ResponseData's three string fields.
 */
package com.telberen.client.api.things.bundle;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class query extends SaasApiRequest
{
	@Override
	public TelberenResponse createResponse()
	{
		return new Response();
	}
	
	@Override
	public boolean build()
	{
		// Serialization happens here, so changes to data made after build() are not sent; with
		// Gson's default settings, a productId left null is omitted from the JSON.
		return buildSaasApi("things.bundle.query", new Gson().toJson(data), "217731");
	}
	
	public RequestData data = new RequestData();
	public static class RequestData
	{
		public String productId;
	}

	public static class Response extends SaasApiResponse
	{
		@Override
		public void parseData(JSONObject jobj)
		{
			Gson gson = new Gson();
			try
			{
				// The whole reply object is converted, so its top-level keys must match
				// ResponseData's field names; on a JsonParseException the trace is printed and
				// data keeps its previous value, which is null on a fresh Response.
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
		public String bundleUrl;
		public String hashValue;
		public String latestVersion;
	}
}
