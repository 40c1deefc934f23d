/*
 * Builds the request that removes devices or channels from an authorization group. data names the
 * group by authId and lists device codes with their channel IDs, and Gson turns it into the JSON
 * sent as civil.grant.DeleteUserAuthDevice. The Response parses a reply with no meaningful fields.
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
 * 删除授权的设备
 */
public class DeleteUserAuthDevice extends CivilApiRequest {

    /**
     * Example: authId 5 with one element whose deviceCode is "D1" and channelId is "1,2"
     * serializes as {"authId":5,"authDevices":[{"deviceCode":"D1","channelId":"1,2"}]}. An empty
     * list is sent as [], and a null deviceCode is left out of its element.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("civil.grant.DeleteUserAuthDevice", new Gson().toJson(data));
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
            //授权通道ID，多个通道以逗号分隔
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
