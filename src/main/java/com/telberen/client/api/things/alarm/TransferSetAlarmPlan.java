/*
 * Writes alarm plans for one or more channels of a device through the civil API. The caller adds
 * ChannelsElement entries, each with a channelId and its rules, to transferContent before build.
 * build serialises the tree with Gson for buildCivilApi, and the reply is read into a ResponseData
 * whose only field is the int _nouse.
 */
package com.telberen.client.api.things.alarm;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TransferSetAlarmPlan extends CivilApiRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        return buildCivilApi("things.alarm.TransferSetAlarmPlan", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public TransferContent transferContent = new TransferContent();
        public String deviceId;

        public static class TransferContent {
            /**
             * Empty by default, so build without added channels sends
             * {"transferContent":{"channels":[]}}, plus deviceId when set.
             */
            public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();

            public static class ChannelsElement {
                public int channelId;
                /**
                 * An empty rules list is still serialised, as "rules":[], next to that channel's
                 * id.
                 */
                public List<RulesElement> rules = new ArrayList<RulesElement>();

                public static class RulesElement {
                    public String beginTime;
                    public String endTime;
                    public String period;
                }
            }
        }
    }

    public static class Response extends CivilApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject response) {
            Gson gson = new Gson();
            try {
                // A malformed reply is printed and swallowed, leaving data null.
                data = gson.fromJson(response.toString(), ResponseData.class);
            } catch (JsonParseException ev) {
                ev.printStackTrace();
            }

        }
    }

    public static class ResponseData {
        public int _nouse;
    }
}
