/*
 * Builds the request that assigns devices and channels to an authorization group. data holds the
 * group's authId and a list of device codes with channel IDs, which Gson serializes into the JSON
 * sent as civil.grant.SetUserAuthDevice. The Response parses a reply with no meaningful fields.
 */
package com.telberen.client.api.civil.grant;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 设置授权的设备
 */
public class SetUserAuthDevice extends CivilApiRequest {

    /**
     * Example: authId 5 with one element whose deviceCode is "D1" and channelId is "1,2"
     * serializes as {"authId":5,"authDevices":[{"deviceCode":"D1","channelId":"1,2"}]}. Nothing in
     * this class checks the eight-channel limit.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.grant.SetUserAuthDevice", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        //授权组id
        public long authId;
        //授权列表
        public List<AuthDevicesElement> authDevices = new ArrayList<>();

        public static class AuthDevicesElement{
            //设备编码
            public String deviceCode;
            //授权通道ID，多个通道以逗号分隔，如："1,2"，最多支持8个通道
            public String channelId;
        }
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jData) {
            Gson gson = new Gson();

            try {
                data = gson.fromJson(jData.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }


    public static class ResponseData {
        public int _nouse;

    }
}
