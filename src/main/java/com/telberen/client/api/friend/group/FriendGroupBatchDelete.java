/*
 * Deletes several custom friend groups in one friend.group.FriendGroupBatchDelete call. Ids are
 * added to data.groupId, build() serializes them with Gson, and the Response from createResponse()
 * parses the reply into a placeholder ResponseData.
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
批量删除自定义分组
*/
public class FriendGroupBatchDelete extends SaasApiRequest {
	
	/**
	 * The groupId list starts empty, so building without adding ids sends {"groupId":[]}, while
	 * ids 5 and 9 go out as {"groupId":[5,9]}.
	 */
	public static class RequestData {
		/* 需要删除分组的ID们 */
		public List<Long> groupId = new ArrayList<Long>();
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
	
	public FriendGroupBatchDelete() {
	}
	
	@Override
	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("friend.group.FriendGroupBatchDelete", gson.toJson(this.data), "217731");
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response(); 
	}
	
	public RequestData data = new RequestData();
}
