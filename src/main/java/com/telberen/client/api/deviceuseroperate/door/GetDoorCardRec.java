package com.telberen.client.api.deviceuseroperate.door;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Fetches door card records for `queryDate`, paged by `offset`. The request is sent with the
 * device credentials through `build()`. The reply's `result` list is filled by Gson in
 * `parseData`, with one `ResultElement` per record.
 */
public class GetDoorCardRec extends SaasApiRequest {
    public static class RequestData {
        public String deviceId;
        public String devName;
        public String devPassword;
        public String queryDate;
        /**
         * As a primitive long, this is always sent, as 0 when unset.
         */
        public long offset;
    }

    public static class ResponseData {
        public static class ResultElement {
            public String cardName;
            public int errorCode;
            public String userId;
            public int method;
            public int status;
            public long createTime;
        }
        /**
         * Gson creates `ResponseData` through its no-arg constructor, so a reply without `result`
         * leaves this empty list in place rather than null.
         */
        public List<ResultElement> result = new ArrayList<>();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildSaasApi("deviceuseroperate.door.GetDoorCardRec", new Gson().toJson(data), "221853");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
