/*
 * Builds a POST request that sends one integer Enable value to a device under the "smart-locate"
 * command, and parses the reply. The caller sets data.devId and data.body.Enable and then calls
 * build(). build() joins the command line, wraps the serialized Body in XML, and passes both to
 * buildDmsApi. createResponse() gives the matching Response.
 */
package com.telberen.client.api.dms.base;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

/**
 * 设置智能定位
 */
public class SetSmartLocate extends DmsApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {

        public final String METHOD = "POST";
        public final String CMD = "smart-locate";

        public String devId;
        public String optional;
        public Body body = new Body();

        public static class Body {
            /**
             * Enable is an int with no range enforced here. It holds 0 until the caller assigns
             * it.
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
            // parse() assigns data only when a body tag pair exists; otherwise a fresh Response
            // keeps data as null.
            String bodyModel = StringUtils2.substringBetween(body, "<body>", "</body>");
            if (bodyModel != null) {
                data = xs.fromXml(body, ResponseData.class);
            }
        }
    }

    @Override
    public boolean build() {
        // For devId "cam1", this gives "POST /device/cam1/smart-locate", and a non-null optional
        // adds "/" plus its text.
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
