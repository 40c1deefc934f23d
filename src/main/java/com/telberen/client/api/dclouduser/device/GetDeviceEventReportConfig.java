/*
 * Fetches the event report settings of chosen channels on one device. build() sends the device ID
 * and a JSON array of channel IDs. parseData maps the reply into channels, each holding a list of
 * event entries with an enable flag and a nested subtype.
 */
package com.telberen.client.api.dclouduser.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetDeviceEventReportConfig extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        /**
         * Starts empty, so an unfilled request sends "channelIds":[] rather than leaving the key
         * out.
         */
        public List<String> channelIds = new ArrayList<String>();
    }

    public static class ResponseData {
        public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
        
        public static class ChannelsElement  {
        	public ChannelsElement() {
			}
            public String channelId;
            public List<EventStatusElement> eventStatus = new ArrayList<EventStatusElement>();
            
            public static class EventStatusElement  {
            	public EventStatusElement() {
    			} 
                public String events;
                /**
                 * A primitive, so a missing key reads as false, the same as an explicit false.
                 */
                public boolean enable;
                /**
                 * Preset, so a missing subType key yields both flags as false instead of null.
                 */
                public SubType subType = new SubType();
                
                public static class SubType  { 
                    /**
                     * Key names are matched exactly, including the leading capital letter.
                     */
                    public boolean PassiveInfrared;
                    public boolean AlarmLocal;
                }

            }

        }

    }

	@Override
	public boolean build() {
		Gson gson = new Gson();
        return buildSaasApi("dclouduser.device.GetDeviceEventReportConfig", gson.toJson(data), "224151");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

    public static class Response extends SaasApiResponse {
    	public Response () {
    	}
        public ResponseData data;
        
        @Override
        public void parseData(JSONObject jsonObject) {
        	
            Gson gson = new Gson();
            try {
            	// All three nesting levels are filled in this one fromJson call.
            	data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            }catch (JsonParseException e)
            {
            	e.printStackTrace();
            }
        }
	
    }
}
