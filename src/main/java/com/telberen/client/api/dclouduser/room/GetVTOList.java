/*
 * Sends a single type string under dclouduser.room.GetVTOList. build serializes RequestData with
 * Gson for buildSaasApi, and the Response from createResponse maps each result entry, with its
 * device fields, channel list and aplist, into ResponseData. Nested constructors create every
 * list, so absent keys leave empty lists at each level.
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

public class GetVTOList extends SaasApiRequest {
    public static class ResponseData {
        public static class ResultElement {
            /**
             * One entry per element of a result's channels array. Every field, including ability
             * and shareFunctions, is kept as raw text with no parsing.
             */
            public static class ChannelsElement {
                public String status;
                public String ability;
                public String remindStatus;
                public String channelName;
                public String cameraStatus;
                public String storageStrategyStatus;
                public String deviceId;
                public String shareStatus;
                public String picUrl;
                public String channelId;
                public String shareFunctions;
            };

            /**
             * Entries of the aplist array. All values such as apStatus and apEnable stay strings,
             * so Gson turns a boolean or number in the reply into text rather than failing.
             */
            public static class AplistElement {
                public String apVersion;
                public String apId;
                public String apCapacity;
                public String apName;
                public String apModel;
                public String apStatus;
                public String apType;
                public String ioType;
                public String apEnable;
            };

            public List<ChannelsElement> channels;
            /**
             * The only numeric field in an entry. A reply without it reads as 0, and non-numeric
             * text there makes parsing fail.
             */
            public int encryptMode;
            public String ownerToken;
            public String deviceModel;
            public String tlsPrivatePort;
            public String version;
            public String catalog;
            public String accessType;
            public String name;
            public List<AplistElement> aplist;
            public String status;
            public String ability;
            public String deviceId;
            public String brand;
            public String playToken;
            public String shareStatus;

            /**
             * Both lists are created so that an entry lacking channels or aplist keys still yields
             * empty lists.
             */
            public ResultElement() {
                channels = new ArrayList<ChannelsElement>();
                aplist = new ArrayList<AplistElement>();
            }
        };

        public List<ResultElement> result;

        public ResponseData() {
            result = new ArrayList<ResultElement>();
        }
    }

    public GetVTOList() {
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
        public String type;
    }

    public RequestData data;

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String sJsonData = gson.toJson(data);
        return super.buildSaasApi("dclouduser.room.GetVTOList", sJsonData, "220452");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
