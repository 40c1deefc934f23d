/*
 * Sends a request with no real parameters and receives two lists: repository entries, and
 * per-device strategy entries with channel name, times, autoRenewal and remainDays. build()
 * serializes the placeholder-only RequestData with Gson for buildSaasApi, and the Response maps
 * both lists through nested element classes.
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
 * 查询用户下所有的仓库记录（包括购买记录和服务记录）
 *
 */
public class UserCloudStorageRepositoryList extends SaasApiRequest
{
    public UserCloudStorageRepositoryList()
    {
        data = new RequestData();
    }

    @Override
    public boolean build()
    {
        return buildSaasApi("strategy.storage.UserCloudStorageRepositoryList",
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
         * Because _nouse is a primitive, Gson writes it even when unset, so the request body is
         * {"_nouse":0} rather than an empty object.
         */
        public int _nouse; // place holder.
    }

    public static class ResponseData
    {
        /**
         * Both lists start empty and stay empty when the reply omits their keys, so a parsed reply
         * can be iterated without null checks on missing lists.
         */
        public List<UserRepositoryStrategyListElement> userRepositoryStrategyList = new ArrayList<UserRepositoryStrategyListElement>();
        public List<UserDeviceStrategyListElement> userDeviceStrategyList = new ArrayList<UserDeviceStrategyListElement>();

        /**
         * This has the same fields as the entry class in UserCloudStorageRepositoryBuyList but is
         * a separate type, so instances cannot be assigned across the two responses.
         */
        public static class UserRepositoryStrategyListElement
        {
            public String repositoryId;
            public String recordSaveDays;
            public String serviceTime;
        }

        public static class UserDeviceStrategyListElement
        {
            public String deviceId;
            public String channelId;
            public String channelName;
            public String startTime;
            public String endTime;
            public String recordSaveDays;
            public String autoRenewal;
            /**
             * remainDays is an int, so an absent key reads as 0, the same as a real zero.
             */
            public int remainDays;
        }
    }
}
