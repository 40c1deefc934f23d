/*
 * Requests one page of snapshot keys for a defence-zone module. deviceId, apId, snapKeyRecordId
 * and count are serialized under "ag.operate.GetSnapKeyList". The reply becomes SnapKeysElement
 * entries, each with its key, expiry, status, use times and own record id.
 */
package com.telberen.client.api.ag.operate;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取快照密钥列表
 */
public class GetSnapKeyList extends SaasApiRequest{
	public RequestData data=new RequestData();
	public static class RequestData{
		public String deviceId;
		public String apId;
		/**
		 * snapKeyRecordId and count are primitives, so they are always sent, as 0 when unset.
		 */
		public long snapKeyRecordId;
		public int count;
	}
	@Override
	public boolean build() {
		return super.buildSaasApi("ag.operate.GetSnapKeyList",new Gson().toJson(data,RequestData.class),"217731");
	}
	public static class ResponseData{
		public static class SnapKeysElement{
			public String keyId;
			public String snapKey;
			public long expired;
			public String status;
			public long usedTime;
			public long unusedTime;
			/**
			 * Same name and type as the request's snapKeyRecordId, so a value read here can be
			 * placed there for a later call.
			 */
			public long snapKeyRecordId;
		}
		/**
		 * Empty by default when the reply has no "snapKeys" key.
		 */
		public List<SnapKeysElement> snapKeys=new ArrayList<SnapKeysElement>();
	}
	public static class Response extends SaasApiResponse{
		public ResponseData data;
		@Override
		public void parseData(JSONObject json) {
			Gson gson=new Gson();
			try {
				// A JsonParseException is printed, and data stays null.
				this.data=gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
}
