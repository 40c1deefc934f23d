/*
 * Requests a page of rooms under dclouduser.room.GetRoomListAfterRefresh with a device id, search
 * key and paging values. build serializes RequestData with Gson for buildSaasApi, and the Response
 * from createResponse reads a result list into ResponseData.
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

public class GetRoomListAfterRefresh extends SaasApiRequest {
    public static class ResponseData {
        public static class ResultElement {
            /**
             * personNum is a String where GetRoomList's entries use a long userCount, so any
             * numeric use needs parsing by the caller.
             */
            public String personNum;
            public String roomName;
            public String roomId;
        };

        public List<ResultElement> result;

        public ResponseData() {
            result = new ArrayList<ResultElement>();
        }
    }

    public GetRoomListAfterRefresh() {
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
         * Paging ints are always sent, as 0 when unset; searchKey is left out when null.
         */
        public int pageSize;
        public String deviceId;
        public int currPage;
        public String searchKey;
    }

    public RequestData data;

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String sJsonData = gson.toJson(data);
        return super.buildSaasApi("dclouduser.room.GetRoomListAfterRefresh", sJsonData, "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
