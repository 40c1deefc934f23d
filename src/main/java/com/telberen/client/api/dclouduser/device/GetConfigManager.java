/*
 * Asks a device for its list of recording channels, using its login name, password and a channel.
 * build() serializes the four request fields, and parseData maps the reply's recordChannels array
 * into a list of integers.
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

public class GetConfigManager extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public String devName;
        public String devPassword;
		/**
		 * An int, so it is always sent, as 0 when unset.
		 */
		public int channel;
    }

    public static class ResponseData {
        /**
         * Initialized empty, so a missing key leaves an empty list; each element is a boxed
         * Integer parsed from a JSON number.
         */
        public List<Integer> recordChannels = new ArrayList<Integer>();
    }

	@Override
	public boolean build() {
		Gson gson = new Gson();
        return buildSaasApi("dclouduser.device.GetConfigManager", gson.toJson(data), "220452");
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
            	data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            }catch (JsonParseException e)
            {
            	e.printStackTrace();
            }
        }
	
    }
}
