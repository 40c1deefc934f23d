/*
 * Asks the server to produce a recording of a public live broadcast for a time window through the
 * civil.live.GeneratePublicLiveRecord call, and reads back the storage and cover URLs.
 */
package com.telberen.client.api.civil.live;

import com.google.gson.Gson;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

public class GeneratePublicLiveRecord extends CivilApiRequest {
    public static class RequestData {
        public long beginTime;
        public long endTime;
        /**
         * Gson uses field names as JSON keys, so isSave and isCover are sent under exactly these
         * names; both default to false.
         */
        public boolean isSave;
        public boolean isCover;
        public String token;
    }
    public static class Response extends CivilApiResponse {
    	public ResponseData data;
    	
		@Override
		public void parseData( org.json.JSONObject v ) {
			Gson gson = new Gson();
			try {
				// Keys absent from the reply leave storageUrl or coverUrl null.
				data = gson.fromJson(v.toString(), ResponseData.class);
			} catch(com.google.gson.JsonParseException e) {
				e.printStackTrace();;
			}
		}
    }
    public static class ResponseData {
    	public String storageUrl;
    	public String coverUrl;
    }

    public GeneratePublicLiveRecord() {
        data = new RequestData();
    }
    public RequestData data;

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String content = gson.toJson(data);
        return buildCivilApi("civil.live.GeneratePublicLiveRecord", content);
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
