/*
 * Fetches the custom friend group list through friend.group.FriendGroupListGet. build() sends the
 * placeholder RequestData as {"_nouse":0}, and the Response parses the reply's groupList into
 * GroupListElement records.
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
获取自定义分组列表
*/
public class FriendGroupListGet extends SaasApiRequest {
	
	public static class RequestData {
		public int _nouse;
	}
	public static class ResponseData {
		/**
		 * Stays an empty list when the reply has no groupList key, because Gson keeps the
		 * initializer for keys that are absent.
		 */
		public List<GroupListElement> groupList = new ArrayList<GroupListElement>();
	
		public static class GroupListElement {
			public long groupId;
			/* 分组名称 */
			public String groupName;
			/**
			 * Absent keys leave isAuth false and groupId 0.
			 */
			public boolean isAuth;
		}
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
	
	public FriendGroupListGet() {
	}
	
	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("friend.group.FriendGroupListGet", gson.toJson(this.data), "217731");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response(); 
	}
	
	public RequestData data = new RequestData();
}
