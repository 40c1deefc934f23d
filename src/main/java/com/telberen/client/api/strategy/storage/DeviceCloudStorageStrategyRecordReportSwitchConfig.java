/*
 * Sets the recording switch of one device channel. The three RequestData strings are serialized by
 * Gson in build() and passed to buildSaasApi with this operation's name, and the Response from
 * createResponse() reads back a single result string.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import org.json.JSONObject;

/**
 * 设备云存储录播开关设置
 *
 */
public class DeviceCloudStorageStrategyRecordReportSwitchConfig extends SaasApiRequest
{
    public DeviceCloudStorageStrategyRecordReportSwitchConfig()
    {
        data = new RequestData();
    }

    @Override
    public boolean build()
    {
        return buildSaasApi("strategy.storage.DeviceCloudStorageStrategyRecordReportSwitchConfig",
                            new Gson().toJson(data),
                            "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public RequestData data;

    public static class Response extends SaasApiResponse
    {
        @Override
        public void parseData(final JSONObject jsonObject)
        {
            Gson gson = new Gson();

            try
            {
                this.data = gson.fromJson(jsonObject.toString(), ResponseData.class);
            }
            catch (JsonParseException e)
            {
                // A parse failure is only printed, so data stays null on a new Response.
                e.printStackTrace();
            }
        }

        public ResponseData data;
    }

    public static class RequestData
    {
        public String channelId;
        public String deviceId;
        /**
         * The value is sent exactly as given, with no check here. A null value is left out of the
         * JSON, because Gson skips null fields by default.
         */
        public String recordSwitchStatus;
    }

    public static class ResponseData
    {
        public String result;
    }
}
