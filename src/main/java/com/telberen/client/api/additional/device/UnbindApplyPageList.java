/*
 * Requests a page of unbind applications. RequestData carries applyId and limit, build() sends
 * them as JSON, and parseData turns the reply's applyList array into ApplyListElement objects.
 */
package com.telberen.client.api.additional.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UnbindApplyPageList extends SaasApiRequest {

	public static class RequestData {
		public long applyId;
		/**
		 * Both request fields are primitives, so an untouched request serializes as
		 * {"applyId":0,"limit":0}.
		 */
		public int limit;
	}
	public RequestData data = new RequestData();

	public static class ResponseData {
        public static class ApplyListElement {
			public String deviceId;
			public long applyId;
			public long updateTime;
			public long createTime;
			public int status;
			public boolean isExpired;
			public String explain;
		}
		/**
		 * Gson builds ResponseData through its no-argument constructor, so this list stays empty
		 * rather than null when the reply has no applyList key.
		 */
		public List<ApplyListElement> applyList = new ArrayList<ApplyListElement>();
	}

	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("additional.device.UnbindApplyPageList", gson.toJson(data), "217731");
	}

	public TelberenResponse createResponse() {
		return new Response();
	}

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        public void parseData(JSONObject jobj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jobj.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
