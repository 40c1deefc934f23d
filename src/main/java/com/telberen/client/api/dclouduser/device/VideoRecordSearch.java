/*
 * Builds a call to dclouduser.device.VideoRecordSearch filtered by device, channel and a start/end
 * time pair with paging, and reads back a list of records with a file path, times and a stream
 * value. build snapshots data as JSON; the Response from createResponse maps the reply through
 * Gson.
 */
package com.telberen.client.api.dclouduser.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VideoRecordSearch extends SaasApiRequest {
    public static class RequestData {
        public String deviceId;
        public String channelId;
        public String startTime;
        public String endTime;
		/**
		 * page and pageSize are primitives, so they are always serialized; left unset both go out
		 * as 0.
		 */
		public int page;
		public int pageSize;
    }

    public static class ResponseData {
        public static class ResultsElement {
        	public String filePath;
        	public String startTime;
            public String endTime;
            public String videoStream;
        }
        /**
         * Gson builds ResponseData through its no-argument constructor, so a reply without a
         * results key leaves this empty list rather than null.
         */
        public List<ResultsElement> results = new ArrayList<ResultsElement>();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
				public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
								data = gson.fromJson(json.toString(),
												ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public RequestData data;

    public VideoRecordSearch() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
				return buildSaasApi("dclouduser.device.VideoRecordSearch", new Gson().toJson(data), "224981");

    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
