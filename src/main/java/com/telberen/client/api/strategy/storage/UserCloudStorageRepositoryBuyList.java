/*
 * Lists repository purchase records for an operateId. build() serializes the single operateId with
 * Gson for buildSaasApi, and the Response decodes userRepositoryStrategyList, whose entries each
 * carry a repositoryId, record save days and a service time as strings.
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
 * 用户云存储仓库购买列表
 *
 */
public class UserCloudStorageRepositoryBuyList extends SaasApiRequest
{
    public UserCloudStorageRepositoryBuyList()
    {
        data = new RequestData();
    }

    @Override
    public boolean build()
    {
        return buildSaasApi("strategy.storage.UserCloudStorageRepositoryBuyList",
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
         * If operateId is left null, Gson omits it, and the request body becomes the empty object
         * {}.
         */
        public String operateId;
    }

    public static class ResponseData
    {
        /**
         * The list starts empty and stays empty when the reply omits the key, so iteration needs
         * no null check once parsing has succeeded.
         */
        public List<UserRepositoryStrategyListElement> userRepositoryStrategyList = new ArrayList<UserRepositoryStrategyListElement>();

        public static class UserRepositoryStrategyListElement
        {
            /**
             * repositoryId is a String here, while UserRepositoryStrategyGet and
             * UserRepositoryStrategyListGet send it as a long. Passing it on needs a conversion:
             * Long.parseLong("42") gives 42L, and non-numeric text throws NumberFormatException.
             */
            public String repositoryId;
            public String recordSaveDays;
            public String serviceTime;
        }
    }
}
