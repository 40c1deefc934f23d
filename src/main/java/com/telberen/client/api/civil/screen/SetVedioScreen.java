/*
 * Sends the "civil.screen.SetVedioScreen" call, which writes screenNum and stayTime. The reply
 * body carries only a placeholder field. The caller fills data, then calls build(), which
 * serializes data with Gson at that moment.
 */
package com.telberen.client.api.civil.screen;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class SetVedioScreen extends CivilApiRequest
{
	public static class RequestData
	{
		/**
		 * Set both fields before build(); changes made afterwards are not in the JSON. For
		 * example, screenNum=4 and stayTime=10 give {"screenNum":4,"stayTime":10}.
		 */
		public int screenNum;
		public int stayTime;
	}
	
	public static class ResponseData
	{
		public int _nouse;
	}

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // Nothing useful is read here, but a parse failure still leaves data null.
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean build() {
        return buildCivilApi("civil.screen.SetVedioScreen", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

	public SetVedioScreen()
	{
		this.data = new RequestData();
	}
	
	public RequestData data;

}
