/*
 * Switches a public live broadcast on or off by token via the civil.live.EnablePublicLive call.
 * build serialises the flag together with the owner details, and the reply carries only a
 * placeholder.
 */
package com.telberen.client.api.civil.live;

import com.google.gson.Gson;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

public class EnablePublicLive extends CivilApiRequest {
    public static class RequestData {
    	public String token;
        /**
         * As a primitive, enable is always in the JSON, so a request left unset sends false and
         * never an absent key. The String fields, by contrast, are left out when null.
         */
        public boolean enable;
        public String ownerType;
        public String owner;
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
    	public int _nouse;
    }
    
    public EnablePublicLive() {
        data = new RequestData();
    }
    
    public RequestData data;
    
    @Override
    public boolean build() {
    	Gson gson = new Gson();
        String content = gson.toJson(data);
        return buildCivilApi( "civil.live.EnablePublicLive", content );
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
