package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import app.civil.CivilApiRequest2;
import com.telberen.ecloud.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能：获取防区列表
 */
public class GetAreaStatus extends CivilApiRequest2 {

    /**
     * Only deviceId is sent. Unlike most requests here, there are no device credentials.
     */
    public static class RequestData {
        public String deviceId;
    }

    public static class Response extends SaasApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                // data stays null on a parse error.
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Keys are matched case-sensitively, so Area, Zones, Index and Status must keep their capitals
     * to be filled from the reply.
     */
    public static class ResponseData {
        /**
         * 防区列表
         */
        public List<AreasElement> areas = new ArrayList<AreasElement>();

        /**
         * Area reads 0 when absent. Zones stays an empty list when its key is missing.
         */
        public static class AreasElement {
            public int Area;
            public List<ZonesElement> Zones = new ArrayList<ZonesElement>();
        }

        public static class ZonesElement {
            /**
             * Area下的Zone的索引
             */
            public int Index;
            /**
             * Zone的状态
             */
            public String Status;
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String body = new Gson().toJson(data);
        // This uses the dotted method name form.
        return buildCivilApi("alarmhub/queryInfo/getAreaStatus", body);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
