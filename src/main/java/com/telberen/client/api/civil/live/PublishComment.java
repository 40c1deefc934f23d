/*
 * Posts a comment on an activity through the civil.live.PublishComment call, with the nested Reply
 * describing a user being answered. The server's answer carries no useful fields.
 */
package com.telberen.client.api.civil.live;

import com.google.gson.Gson;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

public class PublishComment extends CivilApiRequest {
    public static class RequestData {
    	public static class Reply {
    		public int userType;
    		public String userId;
    	}
		public long activityId;
		public Reply reply;
		public String content;
		/**
		 * reply is always created, so the JSON always holds a reply object with at least userType
		 * 0, even when the caller sets nothing in it.
		 */
		public RequestData() {
			reply = new Reply();
		}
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
    
    public PublishComment() {
        data = new RequestData();
    }
    public RequestData data;
    
    @Override
    public boolean build() {
    	Gson gson = new Gson();
        String content = gson.toJson(data);
        return buildCivilApi( "civil.live.PublishComment", content );
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
