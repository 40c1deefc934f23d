/*
 * Requests "device.manager.BeSharedPageListGet" with an owner id, a page size and an offset. The
 * reply is a list of devices, each with share fields, a list of channels and a list of entries
 * under apList. build serializes data with Gson for buildSaasApi. parseData in the Response from
 * createResponse fills the three-level ResponseData tree.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BeSharedPageListGet extends SaasApiRequest{

    public BeSharedPageListGet.RequestData data = new BeSharedPageListGet.RequestData();

    public static class RequestData
    {

        /**
         * These three are primitives, so they are always written. A fresh instance yields
         * {"ownerId":0,"pageSize":0,"offset":0}, so callers set them before build.
         */
        public long ownerId;
        public int pageSize;
        public int offset;
    }

    @Override
    public boolean build()
    {
        Gson gson = new Gson();
        return buildSaasApi("device.manager.BeSharedPageListGet", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class Response extends SaasApiResponse
    {

        public BeSharedPageListGet.ResponseData data;

        @Override
        public void parseData(JSONObject json)
        {
            Gson gson = new Gson();

            try
            {
                data = gson.fromJson(json.toString(), BeSharedPageListGet.ResponseData.class);
            }
            catch (JsonParseException jsonParseException)
            {
                jsonParseException.printStackTrace();
            }
        }
    }

    public static class ResponseData
    {

        /**
         * Each element's apList and channels also start empty. A missing key at any level
         * therefore gives an empty list rather than null.
         */
        public List<BeSharedPageListGet.ResponseData.DeviceListElement> deviceList = new ArrayList<BeSharedPageListGet.ResponseData.DeviceListElement>();

        public static class DeviceListElement
        {

            public String deviceId;
            public String deviceModel;
            public String name;
            public String channelNum;
            public String productId;
            public String productModel;
            public String shareFunctions;
            public String shareStatus;
            public List<BeSharedPageListGet.ResponseData.DeviceListElement.ApListElement> apList = new ArrayList<BeSharedPageListGet.ResponseData.DeviceListElement.ApListElement>();
            public List<BeSharedPageListGet.ResponseData.DeviceListElement.ChannelsElement> channels = new ArrayList<BeSharedPageListGet.ResponseData.DeviceListElement.ChannelsElement>();

            public static class ChannelsElement
            {

                public String channelId;
                public String channelName;
                public String ability;
                public String shareFunctions;
                public String shareStatus;
                public String status;
            }

            public static class ApListElement
            {

                public String apId;
                public String apName;
                public String apCapacity;
                public String apEnable;
                public String apModel;
                /**
                 * This is the only numeric field in the reply tree. A value that is not a number
                 * makes Gson throw a JsonParseException subtype, which parseData catches. That
                 * failure loses the whole data, not just this entry.
                 */
                public int apStatus;
                public String apType;
                public String apVersion;
                public String shareFunctions;
            }
        }
    }
}
