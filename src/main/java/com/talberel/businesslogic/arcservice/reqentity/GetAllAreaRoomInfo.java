/*
 * Queries every area and room of a device through alarmhub/queryInfo/getAllAreaRoomInfo. build()
 * serializes the request with Gson for buildCivilApi. Response parses the reply into ResponseData:
 * a list of results, each with an id, name, mode, enable flag and zone numbers.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import com.telberen.ecloud.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import app.civil.CivilApiRequest2;

import org.json.JSONObject;

// 查询设备所有区域、分区信息
public class GetAllAreaRoomInfo extends CivilApiRequest2 {

    public RequestData data;

    public GetAllAreaRoomInfo() {
        data = new RequestData();
    }


    public static class RequestData {
        public String deviceId;

        public String devUser;
        public String devPassword;
    }

    public static class ResponseData {

        public List<ResultsElement> results;

        /**
         * Gson uses these no-argument constructors, so results and each zone list stay empty
         * rather than null when the reply leaves out those keys.
         */
        public ResponseData() {
            results = new ArrayList<>();
        }

        public static class ResultsElement {
            public int id;
            public String name;
            public String mode;
            public boolean enable;
            /**
             * Elements are read as Integer, so a zone value such as 1.5 raises a
             * JsonSyntaxException, which is a JsonParseException caught in parseData.
             */
            public List<Integer> zone;

            public ResultsElement() {
                zone = new ArrayList<>();
            }
        }

    }

    @Override
    public boolean build() {
        Gson gson = new Gson();
        String body = gson.toJson(this);
        return buildCivilApi("alarmhub/queryInfo/getAllAreaRoomInfo", body);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // Caught errors are printed and leave data null.
                e.printStackTrace();
            }
        }

    }

}
