/*
 * Renames a custom friend group through friend.group.FriendGroupUpdate. The caller sets groupId
 * and groupName, build() serializes them with Gson, and the Response from createResponse() parses
 * the reply into a placeholder.
 */
package com.telberen.client.api.friend.group;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/*
修改自定义分组名称信息
*/
public class FriendGroupUpdate extends SaasApiRequest {
	
	/**
	 * groupId is always sent, as 0 if unset, while a null groupName is left out, so a fresh
	 * RequestData becomes {"groupId":0}.
	 */
	public static class RequestData {
		/* 要修改的分组ID */
		public long groupId;
		/* 分组名称 */
		public String groupName;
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
	
	public FriendGroupUpdate() {
	}
	
	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("friend.group.FriendGroupUpdate", gson.toJson(this.data), "217731");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response(); 
	}
	
	public RequestData data = new RequestData();
}
