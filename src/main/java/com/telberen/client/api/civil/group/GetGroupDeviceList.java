/*
 * Requests civil.group.GetGroupDeviceList for one groupId and parses the reply into a groups list
 * and a devices list, where devices nest channels and channels nest contentEncrypt. build
 * serializes RequestData with Gson, and createResponse gives a new Response whose parseData fills
 * data. Nested lists and contentEncrypt start non-null, so omitted keys yield empty lists or an
 * object with null strings.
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

public class GetGroupDeviceList extends CivilApiRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // Only groupId is sent, e.g. {"groupId":12}, and it is 0 if never set.
        return this.buildCivilApi("civil.group.GetGroupDeviceList", new Gson().toJson(this.data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public long groupId;
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // Gson builds ResponseData through its no-argument constructor, so the list
                // initializers run. Keys absent from the reply leave empty lists, and unknown keys
                // are skipped.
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

        /**
         * Entries share the GroupsElement shape used by GetGroupList. groupId and ts are longs, so
         * values past the int range still fit.
         */
        public List<GroupsElement> groups = new ArrayList<GroupsElement>();
        public List<DevicesElement> devices = new ArrayList<DevicesElement>();

        public static class GroupsElement {

            public long groupId;
            public String cover;
            public String groupName;
            public long ts;
        }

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
            /**
             * When a key is absent, booleans default to false and ints to 0, so a missing online
             * reads the same as an explicit false.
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
            public String ownerId;
            public boolean beSharedFrom;
            public boolean beSharedTo;
            /**
             * Each device carries its own channel list, which is empty rather than null when the
             * key is missing.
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
                 * Created up front so a reply that omits it still leaves a non-null object. Its
                 * three fields are strings, unlike the int encryptMode on the device.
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
