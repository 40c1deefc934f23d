/*
 * Fetches region entries filtered by a type string plus nation and province codes. build()
 * serializes these three fields. The reply's result array maps onto ResultElement rows, and each
 * row pairs nation, province and city codes with their display names.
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

public class GetCountryAreaState extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        /**
         * Passed through as given; this class does not check its value, and a null here is left
         * out of the JSON body.
         */
        public String type;
        public String nationCode;//国家编码
        public String provinceCode;//省编码
    }

    public static class ResponseData {
        /**
         * Empty by default, so a reply without result gives an empty list.
         */
        public List<ResultElement> result = new ArrayList<ResultElement>();
        
        
        public static class ResultElement  {
        	public ResultElement() {
			} 
            //国家
            public String nation;
            //国家文本
            public String nationName;
            //省
            public String province;
            //省文本
            public String provinceName;
            //城市
            public String city;
            //城市文本
            public String cityName;
        }
      
    }

	@Override
	public boolean build() {
		Gson gson = new Gson();
        return buildSaasApi("dclouduser.converter.GetCountryAreaState", gson.toJson(data), "224228");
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
            	// Gson fills each row by exact key name, so any reply key spelled differently
            	// leaves the matching field null.
            	data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            }catch (JsonParseException e)
            {
            	e.printStackTrace();
            }
        }
	
    }
}
