/*
 * Sends things.ap.QueryApUpgradeInfo through the SaaS API for an apId and deviceId and reads back
 * apStatus, apVersion and an upgrade version, description and URL. build serializes data with Gson
 * and passes it with "217731" to buildSaasApi, and createResponse supplies the Response that
 * parses the reply.
 */
package com.telberen.client.api.things.ap;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

public class QueryApUpgradeInfo extends SaasApiRequest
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
        return buildSaasApi("things.ap.QueryApUpgradeInfo",
                (new Gson()).toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    static public class Response extends SaasApiResponse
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
         * apStatus is a primitive int, so a missing value reads as 0 and cannot be told apart from
         * a 0 that was sent.
         */
        public int apStatus;
        public String apVersion;
        public String upgradeVersion;
        public String upgradeDescription;
        public String upgradeUrl;
    }
}
