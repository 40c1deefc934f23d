/*
 * Fetches the alarm operation log of one device and parses it into a list of log entries. Only the
 * device ID is sent. parseData maps the reply's logs array onto LogsElement objects, one per
 * entry.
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

public class GetAlarmOperateLog extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
    }

    public static class ResponseData {
        /**
         * Empty by default, so a reply without logs gives an empty list rather than null.
         */
        public List<LogsElement> logs = new ArrayList<LogsElement>();
        
        public static class LogsElement  {
        	public LogsElement() {
			} 
            public String id;
            public String operateType;
            /**
             * Held as an int while the target user is a string. A non-numeric value here makes
             * Gson throw a parse error, and data stays null.
             */
            public int operateUser;
            public String operateUserName;
            public String operateTargetUser;
            public String operateTargetUserName;
            public String deviceCode;
            /**
             * A long, so numbers above 2147483647 parse without overflow.
             */
            public long createTime;
            public String mark;
        }

    }

	@Override
	public boolean build() {
		Gson gson = new Gson();
        return buildSaasApi("dclouduser.device.GetAlarmOperateLog", gson.toJson(data), "221930");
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
