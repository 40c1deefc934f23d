/*
 * Reads two sensitivity values from a device, reached with its login name and password, and maps
 * them onto integer fields.
 */
package com.telberen.client.api.dclouduser.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetDeviceSensitive extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public String devName;
        public String devPassword;
    }

    public static class ResponseData {
        /**
         * Primitive ints, so a key missing from the reply reads as 0, which cannot be told apart
         * from a real 0.
         */
        public int VideoAnalyseRule;
        /**
         * Key names are matched exactly, so the capitalized spelling has to match the reply.
         */
        public int MotionDetect;
    }

	@Override
	public boolean build() {
		Gson gson = new Gson();
        return buildSaasApi("dclouduser.device.GetDeviceSensitive", gson.toJson(data), "220495");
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
            	// A fractional or non-numeric value makes Gson throw; the stack trace is printed
            	// and data stays null.
            	data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            }catch (JsonParseException e)
            {
            	e.printStackTrace();
            }
        }
	
    }
}
