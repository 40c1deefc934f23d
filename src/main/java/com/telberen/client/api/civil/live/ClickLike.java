/*
 * Sends a like for an activity as the civil.live.ClickLike call. build serialises the user id,
 * activity id and type with Gson, and the reply is mapped into the updated like count.
 */
package com.telberen.client.api.civil.live;

import com.google.gson.Gson;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

public class ClickLike extends CivilApiRequest {
    public static class RequestData {
		public long userId;
		public long activityId;
		public int type;
    }
    public static class Response extends CivilApiResponse {
    	public ResponseData data;

		@Override
		public void parseData( org.json.JSONObject v ) {
			Gson gson = new Gson();
			try {
				// The JSONObject is turned back into text so Gson can map it. If that fails, the
				// stack trace is printed and data keeps its earlier value, which is null for a
				// fresh Response.
				data = gson.fromJson(v.toString(), ResponseData.class);
			} catch(com.google.gson.JsonParseException e) {
				e.printStackTrace();;
			}
		}
    }
    public static class ResponseData {
    	public long likeTimes;
    }
    
    public ClickLike() {
        data = new RequestData();
    }
    public RequestData data;
    
    @Override
    public boolean build() {
    	Gson gson = new Gson();
        String content = gson.toJson(data);
        return buildCivilApi( "civil.live.ClickLike", content );
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
