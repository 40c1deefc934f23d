/*
 * Wraps the "civil.screen.GetVideoScreenStreamConfig" call, which returns one integer per screen
 * layout. The request carries only a placeholder field. build() serializes data with Gson, and the
 * Response from createResponse() fills ResponseData in parseData.
 */
package com.telberen.client.api.civil.screen;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class GetVideoScreenStreamConfig extends CivilApiRequest
{
	public static class RequestData
	{
		public int _nouse;
	}
	
	/**
	 * Each count is read from the JSON key with the same name, for example "nineScreen", and is 0
	 * when that key is absent.
	 */
	public static class ResponseData
	{
		public int oneScreen;
		public int fourScreen;
		public int nineScreen;
		public int sixteenScreen;
	}

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // A JsonParseException is printed and swallowed, so callers must expect data to be
                // null after a failed parse.
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public GetVideoScreenStreamConfig() {
        data = new RequestData();
    }
    @Override
    public boolean build() {
        return buildCivilApi("civil.screen.GetVideoScreenStreamConfig", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public RequestData data;
}
