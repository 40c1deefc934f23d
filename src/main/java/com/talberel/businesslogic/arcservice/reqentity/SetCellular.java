/*
 * Writes cellular settings for an alarm hub to alarmhub/net/setCellular. The request holds four
 * blocks, w3g, w3g1, w3g2 and w3g3, and each block has the same set of fields. build() serializes
 * the whole object with Gson for buildCivilApi. The Response from createResponse() parses a reply
 * whose ResponseData holds a single int field.
 */
package com.talberel.businesslogic.arcservice.reqentity;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.ecloud.client.TelberenResponse;
import com.telberen.ecloud.client.SaasApiResponse;

import app.civil.CivilApiRequest2;

import org.json.JSONObject;

public class SetCellular extends CivilApiRequest2 {


    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(final JSONObject jo) {
            final Gson gson = new Gson();
            try {
                // A parse failure is printed and swallowed, leaving data null.
                data = gson.fromJson(jo.toString(), ResponseData.class);
            } catch (final JsonParseException e) {
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        public int _nouse;
    }

    @Override
    public boolean build() {
        // Serializing this nests every request field, including the four blocks, under "data".
        return buildCivilApi("alarmhub/net/setCellular", new Gson().toJson(this));
    }

    public SetCellular.RequestData data = new SetCellular.RequestData();

    public static class RequestData {
        public String deviceId;
        public String devUser;
        public String devPassword;
        /**
         * All four blocks are created up front, so each one is always serialized, even when the
         * caller sets none of its fields.
         */
        public SetCellular.RequestData.W3g3 w3g3 = new SetCellular.RequestData.W3g3();
        public SetCellular.RequestData.W3g2 w3g2 = new SetCellular.RequestData.W3g2();
        public SetCellular.RequestData.W3g w3g = new SetCellular.RequestData.W3g();
        public SetCellular.RequestData.W3g1 w3g1 = new SetCellular.RequestData.W3g1();
        public String authUserId;
        public String userId;

        /**
         * enable and activate are boxed Booleans and drop out of the JSON when null. roamingEnable
         * is a primitive and is always sent, as false unless set. An untouched block therefore
         * serializes as {"roamingEnable":false}.
         */
        public static class W3g3 {
            public Boolean enable;
            public String password;
            public String apn;
            public boolean roamingEnable;
            public String authMode;
            public Boolean activate;
            public String dailNumber;
            public String userName;
        }

        /**
         * W3g2, W3g and W3g1 repeat W3g3's fields, so the same null and default rules apply to
         * each of them.
         */
        public static class W3g2 {
            public Boolean enable;
            public String password;
            public String apn;
            public boolean roamingEnable;
            public String authMode;
            public Boolean activate;
            public String dailNumber;
            public String userName;
        }

        public static class W3g {
            public Boolean enable;
            public String password;
            public String apn;
            public boolean roamingEnable;
            public String authMode;
            public Boolean activate;
            public String dailNumber;
            public String userName;
        }

        public static class W3g1 {
            public Boolean enable;
            public String password;
            public String apn;
            public boolean roamingEnable;
            public String authMode;
            public Boolean activate;
            public String dailNumber;
            public String userName;
        }
    }
}
