/*
 * Queries the zone status list of an alarm gateway by device id. build serializes data with Gson
 * and passes it to the inherited buildSaasApi under a dotted method name. parseData maps the reply
 * into a list of areas, each holding zones that have an index and a status string.
 */
package com.telberen.client.api.dclouddms.alarmgateway;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能：获取防区列表
 */
public class GetAreaStatus extends SaasApiRequest {

    /**
     * Only deviceId is sent, and if it is left null the body is {}.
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
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * areas starts empty, so a reply without an areas key yields an empty list rather than null.
     */
    public static class ResponseData {
        /**
         * 防区列表
         */
        public List<AreasElement> areas = new ArrayList<AreasElement>();

        public static class AreasElement {
            /**
             * Gson matches keys by exact field name, so the reply must use the capitalized keys
             * Area, Zones, Index and Status for these fields to be filled.
             */
            public int Area;
            /**
             * Zones starts empty, so an area without a Zones key still has a non-null list.
             */
            public List<ZonesStructElement> Zones = new ArrayList<ZonesStructElement>();

            public static class ZonesStructElement {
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
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String body = new Gson().toJson(data);
        return buildSaasApi("dclouddms.alarmgateway.GetAreaStatus", body, "221124");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
