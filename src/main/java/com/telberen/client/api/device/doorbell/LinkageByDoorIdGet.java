/*
 * Looks up bell entries for one doorId. build serializes data with Gson and passes it to
 * buildSaasApi under "device.doorbell.LinkageByDoorIdGet" with a fixed third argument. parseData
 * then maps the reply into a list of bellId and bellName pairs.
 */
package com.telberen.client.api.device.doorbell;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LinkageByDoorIdGet extends SaasApiRequest
{
    public static class RequestData
    {
        /**
         * Sent as the sole key of the body; left null, the body is {}.
         */
        public String doorId;

    }
    public RequestData data = new RequestData();

    @Override
    public boolean build()
    {
        Gson gs = new Gson();
        return buildSaasApi("device.doorbell.LinkageByDoorIdGet", gs.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class ResponseData
    {
        public static class InfosElement
        {
            public String bellId;
            public String bellName;

        }

        /**
         * With no infos key in the reply, the empty starting list remains, so iteration needs no
         * null check in that case.
         */
        public List<InfosElement> infos = new ArrayList<InfosElement>();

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
                // Any JsonParseException is printed and swallowed, leaving data unset.
                data = gson.fromJson(obj.toString(), ResponseData.class);
            }
            catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }
}
