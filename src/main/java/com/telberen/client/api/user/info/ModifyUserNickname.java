/*
 * Changes the user's nickname to the value set in data.nickname. build serializes it with Gson
 * under user.info.ModifyUserNickname; the empty reply is still decoded by the Response that
 * createResponse supplies.
 */
package com.telberen.client.api.user.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

//修改用户昵称
public class ModifyUserNickname extends SaasApiRequest {

	public RequestData data;

	public static class RequestData {
		public String nickname;
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject jsonData) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(jsonData.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static class ResponseData {
		public int _nouse;
	}

	public ModifyUserNickname(){
		data = new RequestData();
	}
	
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		// For a nickname of Ann, the body built here is {"nickname":"Ann"}; if the nickname is
		// left null, it is {}.
		return buildSaasApi("user.info.ModifyUserNickname", gson.toJson(data),"217731");
	}
}
