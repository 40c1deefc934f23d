/*
 * Requests "device.manager.DeviceLockGet" with no real parameters and decodes a list of devices.
 * Each device has identity strings, an enable flag and a list of images named by imageURI and
 * imageName. build serializes data with Gson for buildSaasApi. createResponse supplies the
 * Response that parses the reply in parseData.
 */
package com.telberen.client.api.device.manager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DeviceLockGet extends SaasApiRequest {

    public DeviceLockGet.RequestData data = new DeviceLockGet.RequestData();

    public static class RequestData
    {

        /**
         * This is a primitive with default 0 and the only field, so every request body is
         * {"_nouse":0}.
         */
        public int _nouse;
    }

    @Override
    public boolean build()
    {
        Gson gson = new Gson();
        return buildSaasApi("device.manager.DeviceLockGet", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse()
    {
        return new Response();
    }

    public static class Response extends SaasApiResponse
    {

        public DeviceLockGet.ResponseData data;

        @Override
        public void parseData(JSONObject json)
        {
            Gson gson = new Gson();

            try
            {
                data = gson.fromJson(json.toString(), DeviceLockGet.ResponseData.class);
            }
            catch (JsonParseException jsonParseException)
            {
                jsonParseException.printStackTrace();
            }
        }
    }

    public static class ResponseData
    {

        public List<DeviceLockGet.ResponseData.DeviceListElement> deviceList = new ArrayList<DeviceLockGet.ResponseData.DeviceListElement>();

        public static class DeviceListElement
        {

            public String deviceId;
            public String deviceModelName;
            public String deviceModelNameAlias;
            public String deviceModel;
            public String name;
            /**
             * Reads false when the reply omits it, so an absent key cannot be told apart from an
             * explicit false.
             */
            public boolean enable;
            /**
             * Empty by default, so a device entry without "images" still gives an empty list that
             * can be iterated.
             */
            public List<DeviceLockGet.ResponseData.DeviceListElement.ImagesElement> images = new ArrayList<DeviceLockGet.ResponseData.DeviceListElement.ImagesElement>();

            public static class ImagesElement
            {

                public String imageURI;
                public String imageName;
            }
        }
    }
}
