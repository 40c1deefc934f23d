/*
 * Lists the members of one custom friend group through friend.group.FriendGroupMemberListGet. The
 * caller sets data.groupId, build() serializes it with Gson, and the Response from
 * createResponse() parses the reply's memberList into MemberListElement records.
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
获取自定义分组成员列表
*/
public class FriendGroupMemberListGet extends SaasApiRequest {
	
	public static class RequestData {
		/**
		 * Because it is a primitive, an unset groupId is still sent, as {"groupId":0}.
		 */
		public long groupId;
	}
	public static class ResponseData {
		/**
		 * Starts empty and stays empty when the reply has no memberList key.
		 */
		public List<MemberListElement> memberList = new ArrayList<MemberListElement>();
	
		public static class MemberListElement {
			public long userId;
			public String account;
			public String remark;
			public String alias;
			public String userIcon;
			public String nickname;
			public long groupId;
			/**
			 * shareCount and authCount default to 0 when their keys are absent from an element.
			 */
			public int shareCount;
			public int authCount;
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
	
	public FriendGroupMemberListGet() {
	}
	
	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("friend.group.FriendGroupMemberListGet", gson.toJson(this.data), "217731");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response(); 
	}
	
	public RequestData data = new RequestData();
}
