/*
 * Builds a POST request that sets the area a device uses for weather, sent under the "region"
 * command, and parses the reply. The caller fills data.devId and the province, city and area names
 * and then calls build(). build() forms the command line, wraps the serialized Body in an XML
 * declaration and body tags, and passes both to buildDmsApi. createResponse() returns a new
 * Response whose parse() handles the reply.
 */
package com.telberen.client.api.dms.base;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

/**
 * 设置天气区域
 */
public class SetWeatherArea extends DmsApiRequest {

    public RequestData data = new RequestData();

    public static class RequestData {

        public final String METHOD = "POST";
        public final String CMD = "region";

        //---------------------------------------------------------------------------------
        // 配置完之后，由用户决定设备是否开启天气显示
        // -------------------------------------------------------------------------------------
        public String devId;
        public String optional;
        public Body body = new Body();

        public static class Body {
            /**
             * The three names are Strings sent as given; build() does not check that they belong
             * together.
             */
            public String Province;
            public String City;
            public String Area;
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
            // data is assigned only when a body tag pair is found; otherwise it stays null on a
            // fresh Response.
            String bodyModel = StringUtils2.substringBetween(body, "<body>", "</body>");
            if (bodyModel != null) {
                data = xs.fromXml(body, ResponseData.class);
            }
        }
    }

    @Override
    public boolean build() {
        // The command segment here is "region", so for devId "cam1" the line is "POST
        // /device/cam1/region", with "/" and the optional text added when optional is non-null.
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
