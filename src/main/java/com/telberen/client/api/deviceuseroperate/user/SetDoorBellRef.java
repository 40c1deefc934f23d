/*
 * Builds the "deviceuseroperate.user.SetDoorBellRef" SaaS call. A batch of entries, each pairing a
 * numeric id with a small bell id, a door bell id and a status string, is serialized as
 * doorBellList. The reply is read into a placeholder ResponseData. Fill data before calling
 * build().
 */
package com.telberen.client.api.deviceuseroperate.user;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SetDoorBellRef extends SaasApiRequest {
    public RequestData data = new RequestData();

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    @Override
    public boolean build() {
        return buildSaasApi("deviceuseroperate.user.SetDoorBellRef", new Gson().toJson(data), "224482");
    }

    public static class RequestData {
        /**
         * The whole batch goes out in one call. An empty list is still sent as [] rather than
         * being omitted.
         */
        public List<DoorBellListElement> doorBellList = new ArrayList<DoorBellListElement>();

        public static class DoorBellListElement {

            /**
             * id is a primitive long, so an entry whose id was never assigned is sent as 0.
             */
            public long id;
            public String smallBellId;
            public String doorBellId;
            /**
             * A null status or bell id is dropped from that entry's JSON under Gson's defaults.
             */
            public String status;
        }
    }

    public static class ResponseData {

        public int _nouse;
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
}
