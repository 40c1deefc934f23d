/*
 * Requests one page of roles. build serializes the public fields of data with Gson and passes the
 * JSON to buildSaasApi, along with the method name "device.auth.RoleListGet" and a fixed third
 * argument, and returns that call's boolean. createResponse hands back a Response whose parseData
 * maps the reply JSONObject onto ResponseData, so data is filled before build and read only after
 * parseData.
 */
package com.telberen.client.api.device.auth;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RoleListGet extends SaasApiRequest
{
    public static class RequestData
    {
        /**
         * Paging values go out as strings, and the default Gson omits null fields, so pageNo "1"
         * with pageSize unset yields {"pageNo":"1"}.
         */
        public String pageNo;
        public String pageSize;

    }
    public RequestData data = new RequestData();

    @Override
    public boolean build()
    {
        Gson gs = new Gson();
        return buildSaasApi("device.auth.RoleListGet", gs.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class ResponseData
    {
        public static class ListElement
        {
            public String authFunctions;
            public long roleId;
            public int isDefault;
            public String roleName;

        }

        /**
         * Starts empty, so a reply without a list key gives an empty list rather than null.
         */
        public List<ListElement> list = new ArrayList<ListElement>();
        public String pageNo;
        public String pageSize;
        public String totalCount;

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
                // A JsonParseException is printed and swallowed, leaving data at its prior value,
                // which is null on a fresh Response.
                data = gson.fromJson(obj.toString(), ResponseData.class);
            }
            catch (JsonParseException e)
            {
                e.printStackTrace();
            }
        }
    }
}
