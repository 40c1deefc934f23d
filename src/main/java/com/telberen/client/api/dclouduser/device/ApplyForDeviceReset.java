/*
 * Submits a device reset request carrying the device ID, a code, an authorization password and the
 * new password, and maps the reply onto a placeholder type. build() serializes data as it stands,
 * so any field left null is simply omitted from the body.
 */
package com.telberen.client.api.dclouduser.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class ApplyForDeviceReset extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public String code;
        public String authPassword;
        /**
         * Both passwords travel in the same JSON body as plain string fields.
         */
        public String newPassword;
    }

    public static class ResponseData {
        public int _nouse;
    }

	@Override
	public boolean build() {
		Gson gson = new Gson();
        return buildSaasApi("dclouduser.device.ApplyForDeviceReset", gson.toJson(data), "221300");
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
            	// The reply maps only into _nouse, so a successful parse gives data but no further
            	// information.
            	data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            }catch (JsonParseException e)
            {
            	e.printStackTrace();
            }
        }
	
    }
}
