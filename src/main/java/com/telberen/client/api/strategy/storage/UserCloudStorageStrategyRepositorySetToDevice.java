/*
 * Assigns repository services to devices in one request. Callers fill both lists in data: devices
 * with device and channel pairs, and repositoryList with repository ids. build() then serializes
 * both lists with Gson for buildSaasApi, and the Response reads back one result string.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 用户云存储仓库添加服务到设备
 *
 */
public class UserCloudStorageStrategyRepositorySetToDevice extends SaasApiRequest
{
    public UserCloudStorageStrategyRepositorySetToDevice()
    {
        data = new RequestData();
    }

    @Override
    public boolean build()
    {
        return buildSaasApi("strategy.storage.UserCloudStorageStrategyRepositorySetToDevice",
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
                e.printStackTrace();
            }
        }

        public ResponseData data;
    }

    public static class RequestData
    {
        /**
         * Both lists are initialized and never null by default, so they are sent as [] even when
         * empty. The code does not check that either list has entries or that the two counts
         * relate in any way.
         */
        public List<DevicesElement> devices = new ArrayList<DevicesElement>();
        public List<RepositoryListElement> repositoryList = new ArrayList<RepositoryListElement>();

        public static class DevicesElement
        {
            public String deviceId;
            public String channelId;
        }

        public static class RepositoryListElement
        {
            /**
             * repositoryId is a String here, matching the repository entries of the list
             * responses, unlike the long used by UserRepositoryStrategyGet.
             */
            public String repositoryId;
        }
    }

    public static class ResponseData
    {
        public String result;
    }
}
