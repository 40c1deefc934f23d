/*
 * Requests civil.group.GetUnGroupDeviceListByPage with need and type strings, and parses the reply
 * into a devices list with nested channels and contentEncrypt. build serializes RequestData with
 * Gson, and createResponse supplies the Response that fills data. Devices here have no
 * deviceUsername, devicePassword or ownerId fields, so Gson drops those keys if the reply sends
 * them.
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

public class GetUnGroupDeviceListByPage extends CivilApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Unlike the other group requests, no groupId is sent. With both strings null the payload
        // is {}.
        return this.buildCivilApi("civil.group.GetUnGroupDeviceListByPage", new Gson().toJson(this.data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String need;
        public String type;
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {

                // The catch covers JsonParseException only. data is left without a value, and the
                // error does not reach the caller.
                e.printStackTrace();
            }

        }
    }

    /**
     * @zh 回包
     */
    public static class ResponseData {

        /**
         * Empty when the reply has no devices key.
         */
        public List<DevicesElement> devices = new ArrayList<DevicesElement>();

        public static class DevicesElement {

            public String deviceId;
            public String deviceModel;
            public String name;
            public String version;
            public String baseline;
            public String ownerUserIcon;
            public String ownerUsername;
            public String ownerNickname;
            /**
             * Absent booleans read as false and absent ints as 0, which cannot be told apart from
             * explicit values.
             */
            public boolean online;
            public int status;
            public int shareState;
            public String ability;
            public String dms;
            public String logoUrl;
            public int paasFlag;
            public int encryptMode;
            public String deviceCatalog;
            public String panoUrl;
            public boolean canBeUpgrade;
            public int beShareToState;
            public boolean beSharedFrom;
            public boolean beSharedTo;
            /**
             * Each device's channels start empty and are filled only from the reply.
             */
            public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();

            public static class ChannelsElement {

                public int channelId;
                public String channelName;
                public boolean channelOnline;
                public int alarmStatus;
                public int csStatus;
                public int sdcardState;
                public int remindStatus;
                public String channelPicUrl;
                public String channelAbility;
                public String functions;
                public String publicToken;
                public long publicExpire;
                public int channelBeShareToState;
                public boolean channelBeSharedTo;
                public long shareTime;
                /**
                 * Pre-built so a channel without contentEncrypt still has a non-null object, whose
                 * strings are null.
                 */
                public ContentEncrypt contentEncrypt = new ContentEncrypt();

                public static class ContentEncrypt {

                    public String encryptMode;
                    public String keyMode;
                    public String ruleVersion;
                }
            }
        }
    }
}
