/*
 * Requests a page of rooms under dclouduser.room.GetRoomList, sending the device id, name and
 * password, a search key, paging values and a refresh flag. build serializes RequestData with Gson
 * for buildSaasApi, and the Response from createResponse reads result entries of roomId, roomName
 * and userCount.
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

public class GetRoomList extends SaasApiRequest {
    public static class ResponseData {
        public static class ResultElement {
            public long userCount;
            public String roomName;
            public String roomId;
        };

        public List<ResultElement> result;

        public ResponseData() {
            result = new ArrayList<ResultElement>();
        }
    }

    public GetRoomList() {
        data = new RequestData();
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject obj) {
            Gson gson = new Gson();
            try {
                // A userCount that arrives as non-numeric text throws JsonSyntaxException here. It
                // is caught, and data stays null.
                data = gson.fromJson(obj.toString(), ResponseData.class);
            }
            catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class RequestData {
        public int pageSize;
        public String deviceId;
        public String devName;
        public int currPage;
        public String devPassword;
        public String searchKey;
        /**
         * An int, not a boolean, so it is sent as a number; it goes out as 0 when unset, like
         * pageSize and currPage.
         */
        public int refresh;
    }

    public RequestData data;

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String sJsonData = gson.toJson(data);
        return super.buildSaasApi("dclouduser.room.GetRoomList", sJsonData, "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
