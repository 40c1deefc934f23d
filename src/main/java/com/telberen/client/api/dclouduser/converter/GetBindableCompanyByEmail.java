/*
 * Looks up one company that a set of devices can be bound to, found by the company's email, and
 * also sends how many devices are selected and the city. Unlike the keyword search, the reply maps
 * onto a single company record, not a list.
 */
package com.telberen.client.api.dclouduser.converter;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 设备绑定可以绑定的公司信息通过邮箱地址 
 */
public class GetBindableCompanyByEmail extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
       public String email;
       /**
        * Sent as a JSON number; if left unset it goes out as 0, since Gson writes primitive
        * defaults.
        */
       public int selectDeviceCount;
       public String city;
    }

    public static class ResponseData {
        public String id;
        public String companyName;
        public String logo;
        public String email;
       
    }

	@Override
	public boolean build() {
		Gson gson = new Gson();
        return buildSaasApi("dclouduser.converter.GetBindableCompanyByEmail", gson.toJson(data), "224228");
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
            	// When the reply holds none of these keys, Gson still returns a ResponseData with
            	// all four fields null.
            	data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            }catch (JsonParseException e)
            {
            	e.printStackTrace();
            }
        }
	
    }
}
