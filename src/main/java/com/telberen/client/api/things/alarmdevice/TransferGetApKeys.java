/*
 * Sends things.alarmdevice.TransferGetApKeys for one apId and deviceId and parses the reply into a
 * list of key records. build serializes data with Gson into the civil API request, and the
 * Response from createResponse fills ResponseData from the reply's JSON in parseData.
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

public class TransferGetApKeys extends CivilApiRequest
{
    public RequestData data = new RequestData();

    public static class RequestData
    {
        public String apId;
        public String deviceId;
    }

    @Override
    public boolean build()
    {
        return buildCivilApi("things.alarmdevice.TransferGetApKeys",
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
                // Gson binds each element of the keys array into a KeysElement; a reply with no
                // keys member leaves the initial empty ArrayList, because Gson builds ResponseData
                // through its default constructor.
                data = gson.fromJson(jData.toString(), ResponseData.class);
            }
            catch (JsonParseException jsonParseException)
            {
                // A JsonParseException is only printed, so data stays null and callers must check
                // it before reading keys.
                jsonParseException.printStackTrace();
            }
        }
    }

    public static class ResponseData
    {
        public static class KeysElement
        {
            public String name;
            public String failedUtcTime;
            public String keyId;
            public String type;
            public String createUtcTime;
            public String createLocaltime;
            public String enable;
            public String failedLocaltime;
            public String bManager;
            /**
             * Every key field, including enable and bManager, is a String, so Gson keeps JSON
             * numbers or booleans as their text.
             */
            public String accountNumber;
        }

        public List<KeysElement> keys = new ArrayList<KeysElement>();
    }
}
