package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telberen.ecloud.client.SaasApiResponse;
import com.telberen.ecloud.client.TelberenResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import app.civil.CivilApiRequest2;

/**
 * Lists the companies that a device code is bound to; the caller counts the entries of data.
 */
public class GetCompanyCount extends CivilApiRequest2 {

    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceCode;
    }

    public static class Response extends SaasApiResponse {

        /** The entries of the reply's data array; null when the reply has none. */
        public List<Object> data;

        @Override
        public void parse() {
            super.parse();
            try {
                JSONArray array = new JSONObject(getBody()).optJSONArray("data");
                if (array != null) {
                    data = new Gson().fromJson(array.toString(), new TypeToken<List<Object>>() {
                    }.getType());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean build() {
        return buildCivilApi("netapp/pcs/v1/dclouduser.converter.GetCompanyCount", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
