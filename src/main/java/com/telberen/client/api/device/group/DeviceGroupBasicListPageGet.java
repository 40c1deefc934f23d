/*
 * Sends a groupId and a limit under "device.group.DeviceGroupBasicListPageGet" and parses back a
 * list of groups. Each group carries its own groupId, parentGroupId and groupName, plus lists of
 * channel and ap entries. build serializes data with Gson and passes it to buildSaasApi with a
 * fixed third argument. createResponse supplies the Response whose parseData fills ResponseData.
 */
package com.telberen.client.api.device.group;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceGroupBasicListPageGet extends SaasApiRequest
{
    public static class RequestData
    {
        public long groupId;
        /**
         * Both fields are primitives, so an untouched request still sends {"groupId":0,"limit":0}.
         */
        public int limit;

    }
    public RequestData data = new RequestData();

    @Override
    public boolean build()
    {
        Gson gs = new Gson();
        return buildSaasApi("device.group.DeviceGroupBasicListPageGet", gs.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class ResponseData
    {
        public static class GroupListElement
        {
            /**
             * Each channel entry repeats groupId and parentGroupId alongside belong, so its
             * placement can be read without its enclosing group.
             */
            public static class ChannelListElement
            {
                public int belong;
                public String channelId;
                public String deviceId;
                public long groupId;
                public long parentGroupId;

            }

            public List<ChannelListElement> channelList = new ArrayList<ChannelListElement>();
            /**
             * Mirrors the channel entry, keyed by apId instead of channelId.
             */
            public static class ApListElement
            {
                public String apId;
                public int belong;
                public String deviceId;
                public long groupId;
                public long parentGroupId;

            }

            public List<ApListElement> apList = new ArrayList<ApListElement>();
            public long groupId;
            public long parentGroupId;
            public String groupName;

        }

        /**
         * Initialized empty, so a reply lacking groupList gives an empty list, and each group's
         * own lists likewise default to empty.
         */
        public List<GroupListElement> groupList = new ArrayList<GroupListElement>();

    }

    public static class Response extends SaasApiResponse
    {
        public ResponseData data;

        @Override
        public void parseData(JSONObject obj)
        {
            Gson gson = new Gson();
            try
            {
                // Gson matches keys to field names exactly and at every nesting level. One value
                // of the wrong type makes fromJson throw, and then the whole reply is discarded
                // with only a printed trace.
                data = gson.fromJson(obj.toString(), ResponseData.class);
            }
            catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }
}
