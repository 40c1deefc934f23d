/*
 * Describes one call to the wifiAround API. The caller sets token and deviceId in data, and build
 * serializes them into the request. The matching Response maps the reply onto ResponseData: an
 * enable flag and a list of network entries, each with ssid, bssid, auth, intensity and
 * linkStatus.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 获取WIFI列表
 */
public class WifiAround extends BaseRequest {
    public RequestData data;

    public WifiAround() {
        super();
        data = new RequestData();
    }

    @Override
    public boolean build(int bsVersion) {
        // Serializes the current data fields and hands them, with the API name, bsVersion and the
        // fixed "T" argument, to the inherited buildApi.
        return buildApi("wifiAround",
                Utils.toJSONByBean(data),
                bsVersion,
                "T");
    }

    @Override
    public BaseResponse createResponse() {
        // Gives the client the Response type whose parseData fills ResponseData for this call.
        return new WifiAround.Response();
    }


    public static class Response extends BaseResponse {
        public ResponseData data;


        @Override
        public void parseData(JSONObject jsonObject) {
            data = Utils.toBeanByJSON(jsonObject, ResponseData.class);
        }
    }


    public static class ResponseData {
        public boolean enable;
        public List<WLanElement> wLan;

        public ResponseData() {
            super();
            // wLan starts as an empty list rather than null, so code reading a default
            // ResponseData can iterate it directly.
            wLan = new ArrayList<>();
        }

        public static class WLanElement {
            public String ssid;
            public String bssid;
            public String auth;
            public int intensity;
            public int linkStatus;

            /**
             * Only the string fields get defaults here; intensity and linkStatus start at 0.
             */
            public WLanElement() {
                super();
                ssid = "";
                bssid = "";
                auth = "";
            }
        }
    }


    public static class RequestData {
        public String token;
        public String deviceId;

        public RequestData() {
            super();
            token = "";
            deviceId = "";
        }
    }
}
