/*
 * Pages through feedback entries. build() sends feedbackId and limit as JSON, and parseData
 * converts the reply's feedbackList into FeedbackListElement objects holding id, time, type and
 * content.
 */
package com.telberen.client.api.additional.user;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FeedbackPageList extends SaasApiRequest {

	public static class RequestData {
		public long feedbackId;
		/**
		 * limit is an int with default 0, so a request built without setting it sends "limit":0.
		 */
		public int limit;
	}
	public RequestData data = new RequestData();

	public static class ResponseData {
        public static class FeedbackListElement {
			public long feedbackId;
			public String time;
			public String type;
			public String content;
		}
		/**
		 * Because Gson builds ResponseData with its no-argument constructor, this list stays empty
		 * when the reply has no feedbackList key; an explicit JSON null replaces it with null.
		 */
		public List<FeedbackListElement> feedbackList = new ArrayList<FeedbackListElement>();
	}

	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("additional.user.FeedbackPageList", gson.toJson(data), "217731");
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
