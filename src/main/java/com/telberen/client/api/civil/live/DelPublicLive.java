/*
 * Deletes a public live broadcast, identified by its token, through the civil.live.DelPublicLive
 * call. build turns the request into JSON, and Response expects no useful payload.
 */
package com.telberen.client.api.civil.live;

import com.google.gson.Gson;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

public class DelPublicLive extends CivilApiRequest {
    public static class RequestData {
    	public String token;
    }
    public static class Response extends CivilApiResponse {
        public ResponseData data;

		@Override
		public void parseData( org.json.JSONObject v ) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(v.toString(), ResponseData.class);
			} catch(com.google.gson.JsonParseException e) {
				e.printStackTrace();;
			}
		}
    }
    public static class ResponseData {
    	/**
    	 * Gson ignores reply keys that have no matching field, so this placeholder stays 0 unless
    	 * the reply holds a key named _nouse.
    	 */
    	public int _nouse;
    }
    
    public DelPublicLive() {
        data = new RequestData();
    }
    
    public RequestData data;
    
    @Override
    public boolean build() {
    	Gson gson = new Gson();
        String content = gson.toJson(data);
        return buildCivilApi( "civil.live.DelPublicLive", content );
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
