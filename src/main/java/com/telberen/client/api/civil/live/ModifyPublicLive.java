/*
 * Changes the time window and audio setting of an existing public live broadcast, chosen by token,
 * through the civil.live.ModifyPublicLive call. The reply lists the broadcast's streams and a page
 * string.
 */
package com.telberen.client.api.civil.live;

import com.google.gson.Gson;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

public class ModifyPublicLive extends CivilApiRequest {
    public static class RequestData {
    	public String token;
        /**
         * beginTime and endTime are primitives, so both are always sent, as 0 when the caller sets
         * neither. audioFlag likewise goes out as false when unset.
         */
        public long beginTime;
        public long endTime;
        public boolean audioFlag;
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
    	public static class StreamsElement {
        	public String coverUrl;
        	public String url;
        	public int streamId;
    	}
    	public List<StreamsElement> streams;
    	public String page;
    	/**
    	 * streams starts empty, so a reply without a streams key still yields a list to loop over.
    	 */
    	public ResponseData() {
    		streams = new ArrayList<StreamsElement>();
    	}
    }
    
    public ModifyPublicLive() {
        data = new RequestData();
    }
    
    public RequestData data;
    
    @Override
    public boolean build() {
    	Gson gson = new Gson();
        String content = gson.toJson(data);
        return buildCivilApi( "civil.live.ModifyPublicLive", content );
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
