package com.talberel.businesslogic.arcservice.reqentity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mm.android.care.common.entity.cloud.DeviceCaps;
import com.telberen.ecloud.client.SaasApiResponse;
import com.telberen.ecloud.client.TelberenResponse;

import org.json.JSONObject;

import app.civil.CivilApiRequest2;

/**
 * Fetches a device's capabilities by its device id (the civil client's form of GetDevCapsPro).
 */
public class GetDevCaps extends CivilApiRequest2 {

    public RequestData data = new RequestData();

    public static class RequestData {
        public String deviceId;
    }

    public static class Response extends SaasApiResponse {

        public DeviceCaps data;

        /**
         * A reply whose data holds a "data" text is read from that text, as GetDevCapsPro does;
         * otherwise the data object itself is the capability set.
         */
        @Override
        public void parseData(JSONObject jsonObject) {
            String dataBody = jsonObject.optString("data");
            data = new Gson().fromJson(TextUtils.isEmpty(dataBody) ? jsonObject.toString() : dataBody, DeviceCaps.class);
        }
    }

    @Override
    public boolean build() {
        return buildCivilApi("gateway/device/device/getDevCapsByDeviceId", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
