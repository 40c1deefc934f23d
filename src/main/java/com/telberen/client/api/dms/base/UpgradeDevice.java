/*
 * Builds a POST request that tells a device to upgrade its software under the "upgrade" command,
 * and parses the reply. The caller sets data.devId and the package file name and then calls
 * build(). build() assembles the command line and an XML body holding the serialized Body, and
 * passes both to buildDmsApi. createResponse() supplies the Response whose parse() reads the
 * reply.
 */
package com.telberen.client.api.dms.base;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

/**
 * 升级设备
 */
public class UpgradeDevice extends DmsApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {

        public final String METHOD = "POST";
        public final String CMD = "upgrade";

        //---------------------------------------------------------------------------------
        // 设备软件升级。
        //
        // 软件文件名
        //
        // -------------------------------------------------------------------------------------
        public String devId;
        public String optional;
        public Body body = new Body();

        public static class Body {
            /**
             * Only this file name text goes into the body; the request carries no file content of
             * its own.
             */
            public String Package;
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
            // If the reply lacks a body tag pair, data is not assigned and remains null for a new
            // Response.
            String bodyModel = StringUtils2.substringBetween(body, "<body>", "</body>");
            if (bodyModel != null) {
                data = xs.fromXml(body, ResponseData.class);
            }
        }
    }

    @Override
    public boolean build() {
        // For devId "cam1", this yields "POST /device/cam1/upgrade"; an optional value "v" makes
        // it "POST /device/cam1/upgrade/v".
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
