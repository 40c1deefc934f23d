/*
 * Sends siteId and currentDeviceId as JSON to device.site.ipcDeviceAll and reads back a list of
 * CosDevice. build serializes data into the request, createResponse supplies the Response, and
 * that Response's parse reads the body's data array after the base class has parsed the reply.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mm.android.sassmodule.DeviceAppTreePro.ResponseData.CosDevice;
import com.telberen.ecloud.client.SaasApiResponse;
import com.telberen.ecloud.client.TelberenResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import app.civil.CivilApiRequest2;

/**
 * Lists all cameras of a site; currentDeviceId names the device that the list is for.
 */
public class GetIpcDeviceAll extends CivilApiRequest2 {

    public RequestData data = new RequestData();

    public static class RequestData {
        public String siteId;
        public String currentDeviceId;
    }

    public static class Response extends SaasApiResponse {

        /** The cameras of the reply's data array; null when the reply has none. */
        public List<CosDevice> data;

        @Override
        public void parse() {
            // The base parsing runs first, then the raw body is parsed again. If the body is not a
            // JSON object, the JSONException is caught below and data keeps its earlier value.
            super.parse();
            try {
                JSONArray array = new JSONObject(getBody()).optJSONArray("data");
                if (array != null) {
                    // The anonymous TypeToken subclass keeps the List<CosDevice> element type that
                    // a class literal would erase, so Gson builds CosDevice objects rather than
                    // maps.
                    data = new Gson().fromJson(array.toString(), new TypeToken<List<CosDevice>>() {
                    }.getType());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean build() {
        return buildCivilApi("device.site.ipcDeviceAll", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
