/*
 * Switches a sub-device by POSTing an Operation and a ZBDeviceID to a device's
 * "ihg-cmd/setZBDeviceManualSwitch" command. build builds the path line from the method, devId,
 * command and optional segment, wraps the serialized Body in a body element after an XML
 * declaration, and passes both to buildDmsApi. The reply is parsed into a type holding only
 * _nouse.
 */
package com.telberen.client.api.dms.zb;

import com.telberen.client.DmsApiRequest;
import com.telberen.client.DmsApiResponse;
import com.telberen.client.TelberenResponse;

import xmlutil.StringUtils2;
import xmlutil.XmlSerializer;

public class SwitchZBDevice extends DmsApiRequest {
    public static class RequestData {
        public String devId;// 设备ID
        public String optional;// 可选

        public final String METHOD = "POST";
        /**
         * For devId "D1" the line is "POST /device/D1/ihg-cmd/setZBDeviceManualSwitch".
         */
        public final String CMD = "ihg-cmd/setZBDeviceManualSwitch";

        public static class Body {
            /**
             * Operation is free text here, and no value is checked before sending.
             */
            public String Operation;
            public String ZBDeviceID;
        }

        public Body body = new Body();
    }

    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        String allPath = data.METHOD + " /device/" + data.devId + "/" + data.CMD;
        if (data.optional != null) {
            allPath += "/" + data.optional;
        }
        XmlSerializer serializer = new XmlSerializer();
        // Body is read only at this point, so set Operation and ZBDeviceID before calling build.
        String bodyXml = "<body>" + serializer.toXml(data.body) + "</body>";
        String soapXml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + bodyXml;
        return this.buildDmsApi(allPath, soapXml);
    }

    public static class ResponseData {
        public int _nouse;
    }

    public static class Response extends DmsApiResponse {
        public ResponseData data;

        @Override
        public void parse() {
            XmlSerializer serializer = new XmlSerializer();
            String xml = StringUtils2.substringBetween(this.getBody(), "<body>", "</body>");
            // A null lookup result leaves data null.
            if (xml != null) {
                this.data = serializer.fromXml(this.getBody(), ResponseData.class);
            }
        }
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }
}
