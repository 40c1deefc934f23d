/*
 * Builds a POST request that switches a device's pan-tilt smart tracking on or off under the
 * "smart-track" command, and parses the reply. The caller sets data.devId and data.body.Enable and
 * then calls build(). build() forms the command line and the XML body and hands them to
 * buildDmsApi. createResponse() creates the Response whose parse() reads the reply body.
 */
package com.telberen.client.api.dms.base;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

/**
 * 设置智能追踪
 */
public class SetSmartTrack extends DmsApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {

        public final String METHOD = "POST";
        public final String CMD = "smart-track";

        //---------------------------------------------------------------------------------
        // 设置云台智能追踪
        // 0： 关闭智能追踪
        // 1:  开启智能追踪
        //
        // -------------------------------------------------------------------------------------
        public String devId;
        public String optional;
        public Body body = new Body();

        public static class Body {
            /**
             * Enable is an int; it defaults to 0 if never set, so a Body left untouched still
             * holds 0 when it is serialized.
             */
            public int Enable;
        }
    }

    public static class ResponseData {

        public int _nouse;
    }

    public static class Response extends DmsApiResponse {

        public ResponseData data;

        @Override
        public void parse() {
            final XmlSerializer xs = new XmlSerializer();
            String body = getBody();
            // The tag search only gates parsing; without a body tag pair, data stays null on a
            // fresh Response.
            String bodyModel = StringUtils2.substringBetween(body, "<body>", "</body>");
            if (bodyModel != null) {
                data = xs.fromXml(body, ResponseData.class);
            }
        }
    }

    @Override
    public boolean build() {
        // For devId "cam1" and optional "a", this produces "POST /device/cam1/smart-track/a"; with
        // a null optional, it ends at "smart-track".
        String cmd = data.METHOD + " /device/" + data.devId + "/" + data.CMD;
        if (data.optional != null) {
            cmd += "/" + data.optional;
        }
        String body;
        final XmlSerializer xs = new XmlSerializer();
        body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>";
        body += xs.toXml(data.body);
        body += "</body>";
        return buildDmsApi(cmd, body);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
