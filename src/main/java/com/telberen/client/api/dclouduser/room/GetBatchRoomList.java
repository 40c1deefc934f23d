/*
 * Requests one page of rooms for a device under dclouduser.room.GetBatchRoomList, passing its own
 * third argument to buildSaasApi. build serializes RequestData with Gson, and the Response from
 * createResponse reads a result list of roomId, roomName and userCount entries.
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

public class GetBatchRoomList extends SaasApiRequest {
    public static class ResponseData {
        public static class ResultElement {
            /**
             * Held as a long; a missing key reads as 0.
             */
            public long userCount;
            public String roomName;
            public String roomId;
        };

        public List<ResultElement> result;

        public ResponseData() {
            // Created here so a reply without a result key yields an empty list, not null.
            result = new ArrayList<ResultElement>();
        }
    }

    public GetBatchRoomList() {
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
         * pageSize and currPage are ints, so both are always sent and default to 0 when the caller
         * does not set them.
         */
        public int pageSize;
        public String deviceId;
        public String devName;
        public int currPage;
        public String devPassword;
        public String searchKey;
    }

    public RequestData data;

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String sJsonData = gson.toJson(data);
        return super.buildSaasApi("dclouduser.room.GetBatchRoomList", sJsonData, "222274");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
