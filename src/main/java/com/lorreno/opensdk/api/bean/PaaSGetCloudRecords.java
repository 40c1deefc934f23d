/*
 * Describes one cloud-record query. Callers fill the public RequestData fields. build turns that
 * bean into JSON and passes it to the inherited buildApi under the name "PaaS". createResponse
 * supplies a Response whose parseData maps the returned JSON onto ResponseData, so the results
 * live on Response.data, not on this request object.
 */
package com.lorreno.opensdk.api.bean;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PaaSGetCloudRecords extends BaseRequest {
    /**
     * Every String field below starts as an empty string, so an unset parameter is never null when
     * build reads the bean.
     */
    public RequestData data = new RequestData();

    public static class RequestData {
        public String queryRange = "";

        public String userId = "";

        public String deviceId = "";

        public String beginTime = "";

        public String endTime = "";

        public String channelId = "";

        public String localBeginTime = "";

        public String localEndTime = "";

        public String order = "";

        public String platformId = "";

    }

    public static class ResponseData {
        public List<RecordsElement> records = new ArrayList<RecordsElement>();

        public static class RecordsElement {
            public String beginTime = "";

            public String endTime = "";

            public String recordId = "";

            public String channelId = "";

            public String status = "";

            public String region = "";

            public String size = "";

            public String alarmId = "";

            public String signatureUrl = "";

            public String encryptSecret = "";

            /**
             * duration is the only numeric field of an element and is 0 until parsing sets it.
             */
            public int duration;

            public String coverUrl = "";

            public String localBeginTime = "";

            public String localEndTime = "";

            public List<String> alarmRecordType = new ArrayList<String>();

            public String encryptMode = "";

            public String recordPath = "";

        }

    }

    @Override
    public boolean build(int index) {
        // Unlike the other requests in this package, this one passes "PaaS" rather than its own
        // name, and "F" rather than "T"; index is forwarded unchanged.
        return buildApi("PaaS", Utils.toJSONByBean(data), index, "F");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class Response extends BaseResponse {
        /**
         * Null until parseData runs; afterwards it holds whatever Utils.toBeanByJSON returns for
         * ResponseData.
         */
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonData) {
            data = Utils.toBeanByJSON(jsonData, ResponseData.class);
        }
    }
}
