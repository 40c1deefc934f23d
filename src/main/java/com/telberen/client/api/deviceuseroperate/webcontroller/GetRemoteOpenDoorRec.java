/*
 * Queries the remote door-opening records of one device for a given date, starting at a record
 * offset. build() serializes data with Gson. parseData maps the reply's result array onto
 * ResultElement entries that carry the user, time, error code, method, status and card number.
 */
package com.telberen.client.api.deviceuseroperate.webcontroller;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询远程开门记录
 */
public class GetRemoteOpenDoorRec extends SaasApiRequest {
    public RequestData data;

    public GetRemoteOpenDoorRec() {
        data = new RequestData();
    }

    @Override
    public boolean build() {
        String jsonString = new Gson().toJson(data);
        return buildSaasApi("deviceuseroperate.webcontroller.GetRemoteOpenDoorRec", jsonString, "223028");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String deviceId; //设备id
        public String devName;//设备名称
        public String devPassword;//设备密码
        /**
         * build() sends this string unchanged; no date formatting or checking happens on the
         * client.
         */
        public String queryDate;//查询日期
        /**
         * Being a primitive long, offset is always sent, so leaving it unset sends 0.
         */
        public long offset; //第几条数据
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public List<ResultElement> result;
        /**
         * Pre-filled so that a reply without a result key leaves an empty list after parsing, not
         * null.
         */
        public ResponseData() {
            result = new ArrayList<>();
        }
        public static class ResultElement {
            public String userId; //用户编号
            public long createTime; //创建时间
            public int errorCode; // 错误码
            public int method;//开门方式
            public int status;//开门状态
            public String cardNo;//卡号
        }
    }
}
