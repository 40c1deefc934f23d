/*
 * Looks up one feedback entry by feedbackId and maps the reply onto ResponseData. Besides the
 * submitted feedback fields, ResponseData adds reply, replyTime, replier and time.
 */
package com.telberen.client.api.additional.user;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class FeedbackDetail extends SaasApiRequest {

	public static class RequestData {
		/**
		 * This is always serialized because it is a long; if it is unset the body is
		 * {"feedbackId":0}.
		 */
		public long feedbackId;
	}
	public RequestData data = new RequestData();

	public static class ResponseData {
		public String deviceId;
		public String deviceModel;
		public String router;
		public String type;
		public String content;
		public String contact;
		public String imageList;
		public String reply;
		/**
		 * replyTime and time are kept as raw strings, and no date parsing happens here.
		 */
		public String replyTime;
		public String replier;
		public String time;
	}

	public boolean build() {
		Gson gson = new Gson();
		return buildSaasApi("additional.user.FeedbackDetail", gson.toJson(data), "217731");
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
                // Absent keys leave their String fields null, and a JsonParseException leaves data
                // null.
                e.printStackTrace();
            }
        }
    }
}
