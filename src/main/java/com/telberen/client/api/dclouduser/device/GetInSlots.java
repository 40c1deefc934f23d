/*
 * Asks a device, using its login name and password, for a single count of inputs and maps the
 * reply's inputs key into an int.
 */
package com.telberen.client.api.dclouduser.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class GetInSlots extends SaasApiRequest {

    /**
     * Created eagerly so fields can be set without constructing RequestData first; build() reads
     * it as it is at that call.
     */
    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public String devName;
        public String devPassword;
    }

    public static class ResponseData {
        /**
         * Reads as 0 when the key is absent. A value outside the int range makes Gson throw, and
         * parseData only prints the error.
         */
        public int inputs;
    }

	@Override
	public boolean build() {
		Gson gson = new Gson();
        // The boolean from buildSaasApi is returned unchanged.
        return buildSaasApi("dclouduser.device.GetInSlots", gson.toJson(data), "220452");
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
