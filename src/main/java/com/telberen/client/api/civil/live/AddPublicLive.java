/*
 * Asks the server to create a public live broadcast through the civil.live.AddPublicLive call.
 * build serialises the whole nested RequestData with Gson and passes it to buildCivilApi; its
 * Source holds a device, a stream URL and a recording window. Response.parseData maps the reply
 * into a list of stream entries plus page and token strings.
 */
package com.telberen.client.api.civil.live;

import com.google.gson.Gson;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

public class AddPublicLive extends CivilApiRequest {
		
    public static class RequestData {
    	
        public String mode;
        public boolean audioFlag;
        public String ownerType;
        public String owner;
        public String pid;
        public String type;
        public String title;
        public long beginTime;
        public long endTime;
        public int videoLimit;
        public int coverUpdate;
        public String coverUrl;
        public boolean needHis;
        
        public static class Source {
        
            public static class Device {
                public String deviceId;
                public String channelId;
                public String streamId;
                
            }
            public Device device;
            
            public static class Stream {
            	public String url;
            }
            public Stream stream;
            
            public static class Record {
            	public String channelId;
            	public String deviceId;
            	public String type;
            	public String begin;
            	public String end;
            }
            public Record record;
            
            /**
             * All three source kinds are created up front, so callers can set their fields without
             * null checks. Each one therefore always appears in the JSON, as an empty object where
             * nothing was set, because Gson drops null fields but not empty objects.
             */
            public Source() {
                device = new Device();
                stream = new Stream();
                record = new Record();
            }
            
        }
        
        public Source source;
       
        /**
         * Creating the Source here means data.source.device and the other parts can be filled
         * straight after constructing AddPublicLive.
         */
        public RequestData() {
        	source = new Source();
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
    	public static class StreamsElement {
        	public String coverUrl;
        	public String url;
        	public String urlHttps;
        	public int streamId;
    	}
        public List<StreamsElement> streams;
        public String page;
        public String token;
    	/**
    	 * Gson builds ResponseData through this no-arg constructor and leaves absent fields alone,
    	 * so streams stays an empty list rather than null when the reply has no streams key.
    	 */
    	public ResponseData() {
    		streams = new ArrayList<StreamsElement>();
    	}
    }
    
    public AddPublicLive() {
        data = new RequestData();
    }
    
    public RequestData data;
    
    @Override
    public boolean build() {
    	Gson gson = new Gson();
        String content = gson.toJson(data);
        return buildCivilApi( "civil.live.AddPublicLive", content );
    }
    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
