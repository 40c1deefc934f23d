/*
 * Sends things.alarmdevice.TransferObtainApSnapKey for a deviceId and apId with a nested
 * transferContent of type, effectTime and number, and reads back time, snapKey and keyId. build
 * serializes data with Gson for the civil API request, and the Response from createResponse binds
 * the reply in parseData.
 */
package com.telberen.client.api.things.alarmdevice;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class TransferObtainApSnapKey extends CivilApiRequest
{
    public RequestData data = new RequestData();

    public static class RequestData
    {
        public String deviceId;
        public String apId;

        public static class TransferContent
        {
            public String type;
            public long effectTime;
            public long number;
        }

        /**
         * Created eagerly so callers can set its fields directly; effectTime and number are longs
         * and go out as 0 when left unset.
         */
        public TransferContent transferContent = new TransferContent();
    }

    @Override
    public boolean build()
    {
        return buildCivilApi("things.alarmdevice.TransferObtainApSnapKey",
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
                // On a parse failure only the stack trace is printed, and data stays null.
                jsonParseException.printStackTrace();
            }
        }
    }

    public static class ResponseData
    {
        public String time;
        public String snapKey;
        public String keyId;
    }
}
