/*
 * Sends things.alarmdevice.TransferRenameApKeys with a deviceId, an apId and a transferContent
 * holding a list of key entries, each carrying oldKey and newKey alongside its other fields. build
 * turns the whole nested data tree into JSON through Gson, and createResponse gives a Response
 * whose parseData binds the reply to ResponseData.
 */
package com.telberen.client.api.things.alarmdevice;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TransferRenameApKeys extends CivilApiRequest
{
    public RequestData data = new RequestData();

    public static class RequestData
    {
        public String deviceId;
        public String apId;

        public static class TransferContent
        {
            public static class KeysElement
            {
                public String name;
                public String failedUtcTime;
                public String enable;
                public String type;
                public String failedLocalTime;
                public String keyId;
                public String newKey;
                public String oldKey;
            }

            /**
             * Starts empty, so callers add KeysElement entries before build; an empty list is sent
             * as an empty keys array.
             */
            public List<KeysElement> keys = new ArrayList<KeysElement>();
        }

        public TransferContent transferContent = new TransferContent();
    }

    @Override
    public boolean build()
    {
        return buildCivilApi("things.alarmdevice.TransferRenameApKeys",
                (new Gson()).toJson(data));

    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    static public class Response extends CivilApiResponse
    {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jData)
        {
            Gson gson = new Gson();
            try
            {
                data = gson.fromJson(jData.toString(), ResponseData.class);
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
         * No reply field is read by this request; _nouse is an int and stays 0 when the reply
         * lacks it.
         */
        public int _nouse;
    }
}
