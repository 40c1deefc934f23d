/*
 * Requests civil.group.GetGroupDeviceListByPage with a groupId and a need string, and parses the
 * reply into a devices list, with channels under each device and contentEncrypt under each
 * channel. build serializes RequestData with Gson, and createResponse supplies the Response whose
 * parseData fills data. Device and channel fields match GetGroupDeviceList, but this reply has no
 * groups list.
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

public class GetGroupDeviceListByPage extends CivilApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // need is passed through as given. When it is null Gson omits it, so only {"groupId":12}
        // is sent.
        return this.buildCivilApi("civil.group.GetGroupDeviceListByPage", new Gson().toJson(this.data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public long groupId;
        public String need;
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {

                // Any JsonParseException, such as a number too large for an int field, is printed
                // and leaves data without a value.
                e.printStackTrace();
            }

        }
    }

    /**
     * @zh 回包
     */
    public static class ResponseData {

        /**
         * Starts empty, so a reply with no devices key still gives an iterable list.
         */
        public List<DevicesElement> devices = new ArrayList<DevicesElement>();

        public static class DevicesElement {

            public String deviceId;
            public String deviceModel;
            public String name;
            public String version;
            public String baseline;
            public String deviceUsername;
            public String devicePassword;
            public String ownerUserIcon;
            public String ownerUsername;
            public String ownerNickname;
            public boolean online;
            public int status;
            public int shareState;
            public String ability;
            public String dms;
            public String logoUrl;
            public int paasFlag;
            /**
             * encryptMode is an int here but a string inside ContentEncrypt, so the two must be
             * read separately.
             */
            public int encryptMode;
            public String deviceCatalog;
            public String panoUrl;
            public boolean canBeUpgrade;
            public int beShareToState;
            public String ownerId;
            public boolean beSharedFrom;
            public boolean beSharedTo;
            /**
             * Stays empty unless the reply supplies channels for this device.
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
                 * Created up front so the object exists even when the reply omits it.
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
