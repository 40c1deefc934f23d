/*
 * Sets a device's alarm effect by POSTing a Sound string in the request body. The caller sets
 * data.devId and data.body.Sound before build(), which joins "POST /device/<devId>/alarm-effect"
 * and wraps the serialized Body in an XML declaration and a <body> element. The reply carries no
 * fields of interest, so the Response from createResponse() only confirms that a body element came
 * back.
 */
package com.telberen.client.api.dms.base;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

public class SetAlarmEffect extends DmsApiRequest {

    public static class RequestData {

        public static class Body {
            /**
             * Sound is passed to the serializer as given; this code does not check it or supply a
             * default.
             */
            public String Sound;
        }

        public final String METHOD = "POST";
        public final String CMD = "alarm-effect";
        public String devId;
        public String optional;
        public Body body = new Body();
    }

    public static class ResponseData {
        /**
         * ResponseData has only a placeholder field, so a non-null data after parse() just shows
         * the reply had a body element.
         */
        public int _nouse;
    }

    public static class Response extends DmsApiResponse {

        public ResponseData data;

        @Override
        public void parse() {
            XmlSerializer xmlserializer = new XmlSerializer();
            String body = getBody();
            String body_ = StringUtils2.substringBetween(body, "<body>", "</body>");
            if (body_ != null)
                data = xmlserializer.fromXml(body, ResponseData.class);
        }
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        // For example, devId "cam01" gives "POST /device/cam01/alarm-effect".
        String req_line = data.METHOD + " " + "/device/" + data.devId + "/" + data.CMD;
        if (data.optional != null)
            req_line += "/" + data.optional;
        XmlSerializer xmlserializer = new XmlSerializer();
        String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><body>" + xmlserializer.toXml(data.body) + "</body>";
        return buildDmsApi(req_line, body);
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
