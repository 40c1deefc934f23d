/*
 * Adds contacts to a custom friend group through friend.group.FriendGroupMemberAdd. The caller
 * sets groupId and fills userId, build() serializes both with Gson, and the Response from
 * createResponse() parses the reply into a placeholder.
 */
package com.telberen.client.api.friend.group;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
增加自定义分组成员
*/
public class FriendGroupMemberAdd extends SaasApiRequest {
	
	/**
	 * groupId is a primitive long, so it is always sent, as 0 if never set; for example, groupId 7
	 * with users 11 and 12 gives {"groupId":7,"userId":[11,12]}.
	 */
	public static class RequestData {
		/* 组ID */
		public long groupId;
		/* 新增联系人ID */
		public List<Long> userId = new ArrayList<Long>();
	}
	public static class ResponseData {
		public int _nouse;
	}

	public static class Response extends SaasApiResponse {
		
		@Override
		public void parseData(JSONObject data) {
			Gson gson = new Gson();
			try {
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
		
		public ResponseData data;
	}
	
	public FriendGroupMemberAdd() {
	}
	
	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("friend.group.FriendGroupMemberAdd", gson.toJson(this.data), "217731");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response(); 
	}
	
	public RequestData data = new RequestData();
}
