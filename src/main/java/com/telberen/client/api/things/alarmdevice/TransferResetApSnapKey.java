/*
 * Sends things.alarmdevice.TransferResetApSnapKey with a deviceId, an apId and a transferContent
 * naming one keyId, through the civil API request built from Gson JSON. The Response from
 * createResponse maps the reply into ResponseData, which holds only _nouse.
 */
package com.telberen.client.api.things.alarmdevice;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import org.json.JSONObject;

public class TransferResetApSnapKey extends CivilApiRequest
{
    public RequestData data = new RequestData();

    public static class RequestData
    {
        public String deviceId;
        public String apId;

        public static class TransferContent
        {
            public String keyId;
        }

        /**
         * Initialized up front so keyId can be set without a null check; under Gson's defaults a
         * null keyId is dropped from the JSON.
         */
        public TransferContent transferContent = new TransferContent();
    }

    @Override
    public boolean build()
    {
        return buildCivilApi("things.alarmdevice.TransferResetApSnapKey",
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
                // Parse errors are only printed, which leaves data null.
                jsonParseException.printStackTrace();
            }
        }
    }

    public static class ResponseData
    {
        public int _nouse;
    }
}
