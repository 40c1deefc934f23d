/*
 * Lists the face groups available on one channel of a device, using the device's login name and
 * password. parseData fills a flag for group-based pushing and a list of group ID and name pairs.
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

public class GetFaceLibrary extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
        public String devName;
        public String devPassword;
        public String channelId;
    }

    public static class ResponseData {
        /**
         * A primitive, so a reply without this key reads as false.
         */
        public boolean supportPushByGroup;
        /**
         * Empty by default; each element gets its own groupId and groupName from the reply array.
         */
        public List<GroupListElement> groupList = new ArrayList<GroupListElement>();
        
        public static class GroupListElement  {
        	public GroupListElement() {
			}
            public String groupId;
            public String groupName;
        }

    }

	@Override
	public boolean build() {
		Gson gson = new Gson();
        return buildSaasApi("dclouduser.device.GetFaceLibrary", gson.toJson(data), "222800");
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
            	// On a parse failure only the stack trace is printed, and data remains null.
            	data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            }catch (JsonParseException e)
            {
            	e.printStackTrace();
            }
        }
	
    }
}
