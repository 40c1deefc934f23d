/*
 * Sends devices, each with a list of channel id strings, and reads back a device-level attribute
 * list and per-channel attribute lists. Each attribute holds type, value and reportTime as
 * strings. build turns data into JSON for buildSaasApi. The Response from createResponse fills
 * ResponseData through Gson. The request and response use different shapes for channels, so they
 * cannot share one element type.
 */
package com.telberen.client.api.device.list;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NBBasicStatusGet extends SaasApiRequest
{
    public RequestData data = new RequestData();

    @Override
    public boolean build()
    {
        String jsondata = new Gson().toJson(data);
        return buildSaasApi("device.list.NBBasicStatusGet", jsondata, "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class RequestData
    {
        public List<DevicesElement> devices = new ArrayList<>();

        public static class DevicesElement
        {
            public String deviceId;
            /**
             * In the request, channels are plain id strings. In the response, each channel is an
             * object that has a channelId field.
             */
            public List<String> channels = new ArrayList<>();
        }
    }

    public static class Response extends SaasApiResponse
    {
        public ResponseData data;

        @Override
        public void parseData(JSONObject d)
        {
            Gson gson = new Gson();
            try
            {
                // Parsing goes through the JSONObject's text form. Nested lists that are missing
                // from the reply stay as empty lists and never become null. If parsing fails, the
                // trace is printed and data is not assigned.
                data = gson.fromJson(d.toString(), ResponseData.class);
            }
            catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData
    {
        public List<DevicesElement> devices = new ArrayList<>();

        public static class DevicesElement
        {
            public String deviceId;
            /**
             * This list holds attributes of the device itself. Attributes of each channel sit in
             * ChannelsElement.attributes.
             */
            public List<AttributesElement> attributes = new ArrayList<>();
            public List<ChannelsElement> channels = new ArrayList<>();

            public static class AttributesElement
            {
                public String type;
                public String value;
                public String reportTime;
            }

            public static class ChannelsElement
            {
                public String channelId;
                public List<AttributesElement> attributes = new ArrayList<>();

                /**
                 * This is a type distinct from the device-level AttributesElement, even though the
                 * fields match. Code that moves values between the two must copy them field by
                 * field.
                 */
                public static class AttributesElement
                {
                    public String type;
                    public String value;
                    public String reportTime;
                }
            }
        }
    }
}
