/*
 * Changes an existing face library chosen by groupId: its name and, per channel, the same settings
 * FacelibraryAdd sends. Each channel also carries a list of time rules made of period, beginTime
 * and endTime. build serializes data with Gson for buildSaasApi, and the Response created by
 * createResponse decodes the reply.
 */
package com.telberen.client.api.transfer.facelibrary;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * name : 修改人脸库
 **/
public class FacelibraryModify extends SaasApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {
        public static class Content {
            public String groupId;
            public String name;
            /**
             * This list and each element's rules list both start empty, so both are always sent as
             * [] rather than left out.
             */
            public List<ChannelsElement> channels = new ArrayList<>();
            public static class ChannelsElement {
                public int channelId;
                public String enable;
                public String similarity;
                public String rtFaceDetect;
                public String rtFaceCompa;
                /**
                 * Each rule is written as an object of three strings, sent exactly as set, with no
                 * parsing or ordering checks in this class.
                 */
                public List<RulesElement> rules = new ArrayList<>();
                public static class RulesElement {
                    public String period;
                    public String beginTime;
                    public String endTime;
                }
            }
        }
        public String deviceId;
        public final String url = "/device/facelibrary/modify";
        public Content content = new Content();
    }

    public boolean build(){
        return buildSaasApi("transfer.facelibrary.FacelibraryModify",new Gson().toJson(data),"217731");
    }

    public static class ResponseData{
        public int _nouse;
    }

    public static class Response extends SaasApiResponse{
        public ResponseData data;
        public void parseData(JSONObject jData){
            Gson gson = new Gson();
            try {
                data = gson.fromJson(jData.toString(),ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public TelberenResponse createResponse(){
        return new Response();
    }
}
