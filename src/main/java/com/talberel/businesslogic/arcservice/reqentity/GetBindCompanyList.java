package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import app.civil.CivilApiRequest2;
import com.telberen.ecloud.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取设备绑定的企业列表 
 */
public class GetBindCompanyList extends CivilApiRequest2 {

    public RequestData data = new RequestData();

    public static class RequestData {
		public String deviceCode;//设备序列号
    }

    public static class ResponseData {
        /**
         * Gson builds ResponseData through its no-argument constructor, so a reply without
         * "results" leaves this list empty instead of null.
         */
        public List<ResultElement> results = new ArrayList<ResultElement>();
        
        public static class ResultElement  {
        	public ResultElement() {
			}
            /**
             * All fields are strings, bindTime included. The server's text is kept as given and is
             * not parsed as a date.
             */
            public String id;//ID
            public String companyName;//企业姓名
            public String logo;//企业LOGO
            public String email;//企业邮箱
            public String bindTime;//绑定时间
        }

    }

	@Override
	public boolean build() {
		Gson gson = new Gson();
        return buildCivilApi("netapp/pcs/v1/dclouduser.converter.GetBindCompanyList", gson.toJson(data));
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
            	// Failures are printed and swallowed, and data stays null. Check it before reading
            	// results.
            	data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            }catch (JsonParseException e)
            {
            	e.printStackTrace();
            }
        }
	
    }
}
