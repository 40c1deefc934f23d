/*
 * Sends civil.group.SetGroupDevices with an operation code, a groupId and a list of device
 * entries. Each entry names a deviceCode, a channelId string and an ownerFlag, and the reply
 * carries only _nouse.
 */
package com.telberen.client.api.civil.group;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SetGroupDevices extends CivilApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // The devices list is serialized as a JSON array. With a null channelId, one entry gives
        // {"operation":1,"groupId":9,"devices":[{"deviceCode":"d1","ownerFlag":0}]}.
        return this.buildCivilApi("civil.group.SetGroupDevices", new Gson().toJson(this.data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public int operation;
        public long groupId;
        public List<DevicesElement> devices = new ArrayList<DevicesElement>();

        public static class DevicesElement {

            public String deviceCode;
            public String channelId;
            /**
             * channelId is a string here, though the channel lists in the device replies use an
             * int id. ownerFlag is 0 unless set.
             */
            public int ownerFlag;
        }
    }

    public static class Response extends CivilApiResponse {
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

    /**
     * @zh 回包
     */
    public static class ResponseData {

        public int _nouse;
    }
}
