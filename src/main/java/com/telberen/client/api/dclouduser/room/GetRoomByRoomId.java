/*
 * Requests one page of user entries for a room under dclouduser.room.GetRoomByRoomId. build
 * serializes the room id, device id and paging values with Gson for buildSaasApi, and the Response
 * from createResponse parses a result list of user email, ids and name into ResponseData.
 */
package com.telberen.client.api.dclouduser.room;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetRoomByRoomId extends SaasApiRequest {
    public static class ResponseData {
        public static class ResultElement {
            public String userEmail;
            public String userId;
            public String userOpenUserId;
            public String userName;
        };

        public List<ResultElement> result;

        public ResponseData() {
            // Created here so a reply with no result key still gives an empty list.
            result = new ArrayList<ResultElement>();
        }
    }

    public GetRoomByRoomId() {
        data = new RequestData();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject obj) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(obj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        /**
         * Both paging fields are primitives and are always sent. For example, currPage 2 and
         * pageSize 20 with roomId "r1" give {"currPage":2,"pageSize":20,"roomId":"r1"}.
         */
        public int currPage;
        public int pageSize;
        public String roomId;
        public String deviceId;
    }

    public RequestData data;

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String sJsonData = gson.toJson(data);
        return super.buildSaasApi("dclouduser.room.GetRoomByRoomId", sJsonData, "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
