/*
 * Sends a bind request that links devices to companies for a source account and city, then maps
 * the reply onto a placeholder type. All four request fields are strings, so lists of IDs go out
 * as single string values, not JSON arrays.
 */
package com.telberen.client.api.dclouduser.converter;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class DevicesBindCompanies extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
		public String fromUser;//源主账号ID
		public String deviceIds;//设备ID列表
		public String companyIds;//公司ID列表
		public String city;//城市
    }

    public static class ResponseData {
    	public int _nouse;
    }

	@Override
	public boolean build() {
		Gson gson = new Gson();
        // The JSON keys sent are exactly these field names, so renaming a field changes what the
        // service receives.
        return buildSaasApi("dclouduser.converter.DevicesBindCompanies", gson.toJson(data), "224228");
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
