/*
 * Pages through device reset records. build() sends the page number and page size, and parseData
 * maps the reply's data array onto entries that each hold a serial and a device type.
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

public class GetDeviceResetInfo extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        /**
         * Both paging values are ints, so leaving them unset sends 0 for each; this class does not
         * decide whether pages start at 0 or 1.
         */
        public int currentPage;
        public int pageSize;
    }

    public static class ResponseData {
        /**
         * The records are read as Response.data.data: the outer field is the parsed object, and
         * this list holds the records.
         */
        public List<DataElement> data = new ArrayList<DataElement>();
        
        public static class DataElement  {
            public String deviceSN;
            public String deviceType;
        }

    }

	@Override
	public boolean build() {
		Gson gson = new Gson();
        return buildSaasApi("dclouduser.device.GetDeviceResetInfo", gson.toJson(data), "221336");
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
