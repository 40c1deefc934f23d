/*
 * Searches by keyword for companies that a selection of devices can be bound to and returns them
 * as a list. build() serializes the keyword, device count and city, and parseData maps the result
 * array onto ResultElement entries.
 */
package com.telberen.client.api.dclouduser.converter;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 设备绑定可以绑定的公司信息（关键字） 
 */
public class GetBindableCompanyList extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public String keyword;
        /**
         * An int, so it is always present in the JSON body, as 0 when not set.
         */
        public int selectDeviceCount;
        public String city;
    }

    public static class ResponseData {
        /**
         * Initialized empty, so a reply lacking result yields an empty list, not null.
         */
        public List<ResultElement> result = new ArrayList<ResultElement>();
        
        public static class ResultElement  {
        	public ResultElement() {
			}
            
            public String id;
            //公司名称
            public String companyName;
            public String logo;
            public String email;
        }

    }

	@Override
	public boolean build() {
		Gson gson = new Gson();
        return buildSaasApi("dclouduser.converter.GetBindableCompanyList", gson.toJson(data), "224228");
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
            	// A parse failure is only printed, which leaves data null for a fresh Response.
            	data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            }catch (JsonParseException e)
            {
            	e.printStackTrace();
            }
        }
	
    }
}
