/*
 * Fetches recording schedules for a device and channel through device.manager.LocalRecordPlanGet.
 * Response.parseData turns the reply into a list of channels. Each channel holds a list of rules
 * with an enable flag, a period, and begin and end times kept as raw strings.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LocalRecordPlanGet extends SaasApiRequest {
    public RequestData data;

    public static class RequestData {
    	public String deviceId;
		public String channelId;
    }

	public static class ResponseData {
		public List<ChannelsElement> channels; 
		public static class ChannelsElement {
			public String channelId;
			public List<RulesElement> rules; 
			public static class RulesElement {
				public boolean enable;
				public String period;
				/**
				 * Times stay as the strings the reply sends; this class does no parsing or range
				 * check on them.
				 */
				public String beginTime; 
				public String  endTime;
		    	public RulesElement() {
		    	}
			}
			public ChannelsElement() {
	        	// Gson calls this for each channel, so a channel that omits rules gets an empty
	        	// list. A channel with "rules": null gets null.
	        	rules = new ArrayList<RulesElement>();
	        }
	    	
		}
		public ResponseData() {
        	channels = new ArrayList<ChannelsElement>();
        }
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public LocalRecordPlanGet() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        boolean ret = buildSaasApi("device.manager.LocalRecordPlanGet", gson.toJson(data), "217731");
        return ret;
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

}
