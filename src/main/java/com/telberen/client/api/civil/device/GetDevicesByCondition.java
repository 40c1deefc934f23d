/*
 * Searches devices by a name-or-code string through civil.device.GetDevicesByCondition and binds
 * the reply into a nested device and channel tree. build serializes the single search field with
 * Gson and passes it with the method name to buildCivilApi. The Response from createResponse binds
 * the reply into ResponseData, a devices list in which each entry carries its own channels list.
 */
package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 根据条件用户的设备列表信息
 */
public class GetDevicesByCondition extends CivilApiRequest {
    public RequestData data;

    public GetDevicesByCondition() {
        data = new RequestData();
    }

    public static class RequestData {
        /**
         * This is the only request field; if it is left null, Gson omits it and the request body
         * is an empty JSON object.
         */
        public String deviceNameOrCode;
    }

    /**
     * Serializes data as it stands at call time, so fields must be set before build is called.
     */
    @Override
    public boolean build() {
        return buildCivilApi("civil.device.GetDevicesByCondition", new Gson().toJson(data));
    }

    @Override
    public TelberenResponse createResponse() {
        // Returns a fresh Response each time; parsing fills that object's data field, not this
        // request's.
        return new Response();
    }

    public static class Response extends CivilApiResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject json) {
            Gson gson = new Gson();
            try {
                // Gson binds by field name, so renaming any field below stops it from being
                // filled; JSON keys with no matching field are ignored.
                data = gson.fromJson(json.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                // A malformed reply prints the stack trace and leaves data null.
                e.printStackTrace();
            }
        }
    }

    public static class ResponseData {
        /**
         * Starts empty so a reply without devices yields no entries instead of a null list.
         */
        public List<DevicesElement> devices = new ArrayList<DevicesElement>();

        /**
         * Each field mirrors a key of one device object in the reply. Booleans absent from the
         * reply read as false and ints as 0, so a missing status cannot be told apart from status
         * 0.
         */
        public static class DevicesElement {
            /**
             * 设备状态，0为未激活，3为在线，4为离线
             */
            public int status;

            /**
             * 设备名称
             */
            public String name;

            /**
             * 设备型号
             */
            public String deviceModel;

            /**
             * ROM版本
             */
            public String version;

            /**
             * 设备ID
             */
            public String deviceId;

            /**
             * Proto版本
             */
            public String baseline;

            /**
             * 分享标识,对方是否有分享
             * true 有被分享设备
             * false 本设备
             */
            public boolean beSharedFrom;

            /**
             * 本消息发送方是否有被分享设备
             * true 有分享给别的设备
             * false 没有
             */
            public boolean beSharedTo;

            /**
             * 设备图片
             */
            public String logoUrl;

            /**
             * 设备是否可以升级版本
             * true 可升级
             * false 不可升级
             */
            public boolean canBeUpgrade;

            /**
             * 设备所属型号
             */
            public String deviceCatalog;

            /**
             * Kept as the raw string from the reply; nothing in this class interprets it.
             */
            public String dms;

            /**
             * 是否在线
             */
            public boolean online;

            /**
             * Stored as the raw string from the reply, with no parsing in this class.
             */
            public String ability;

            /**
             * 分享者账号(分享者)
             */
            public String ownerUsername;
            /**
             * Bound from the ownerNickname key, alongside ownerUsername and ownerUserIcon.
             */
            public String ownerNickname;

            /**
             * Raw string taken from the panoUrl key of the reply.
             */
            public String panoUrl;

            /**
             * 分享者头像(分享者)
             */
            public String ownerUserIcon;

            /**
             * 若有多通道则在此处显示
             */
            public List<ChannelsElement> channels = new ArrayList<ChannelsElement>();
            
            /**
             * Gson fills one of these from each object in a device's channels array. Int fields
             * absent from the reply read as 0, which in the sdcardState codes is a valid card, so
             * a missing sdcardState looks the same as state 0.
             */
            public static class ChannelsElement {
                /*  
                 	channelId     Integer           通道号
                    channelName   String            通道名称
                    channelPicUrl String            视频通道截图
                    channelAbility String           通道能力集
                    sdcardState   Integer，optional 0表示存在有效sd卡,1表示不存在sd卡,2表示存在sd卡，但无效，只有在有sd卡能力，且绑定设备的用户处于非Owner角色下会出现这个数据
                    alarmStatus   Integer，optional 1表示开启, 0表示关闭 sd卡报警状态
                    csStatus      Integer，optional 1表示开启, 0表示关闭 sd卡录像状态
                    remindStatus  Integer，optional 1表示开启, 0表示关闭 通道推送状态
                    shareTime     long,		      optional 通道被分享时间
                    channelOnline boolean,          通道在线状态
                */
            	/**
            	 * 通道ID
            	 */
            	public int channelId;
            	
            	/**
            	 * 通道名称
            	 */
            	public String channelName;
            	
            	/**
            	 * 视频通道截图
            	 */
            	public String channelPicUrl;
            	
            	/**
            	 * 通道能力集
            	 */
            	public String channelAbility;
            	 
            	/**
            	 * sdcardState从平台传下来的是int类型参见能力集
            	 * 0表示存在有效sd卡
            	 * 1表示不存在sd卡
            	 * 2表示存在sd卡，但无效
            	 * 只有在有sd卡能力，且绑定设备的用户处于非Owner角色下会出现这个数据
                */
            	public int sdcardState;
            	
            	/**
            	 * 报警录制状态
            	 */
            	public int alarmStatus;
            	
            	/**
            	 * 云存储录制状态
            	 */
            	public int csStatus;
            	
            	/**
            	 * 通道推送状态
            	 */
            	public int remindStatus;
            	
            	/**
            	 * 通道分享时间
            	 */
            	public long shareTime;
            	
            	/**
            	 * 公共Token失效时间
            	 */
            	public long publicExpire;
            	
            	/**
            	 * 公共Token
            	 */
            	public String publicToken;
            	
            	/**
            	 * 通道被被分享到,用于判别分享通道是否是分享用户
                 * true 当前通道是分享用户
                 * false 一般普通用户
                 */
            	public boolean  channelBeSharedTo;
            	
            	/**
            	 * 通道在线状态，用于判别通道是否在线
            	 */
            	public boolean channelOnline;

                /**
                 * Raw string from the functions key; this class does not split or check it.
                 */
                public String functions;
            }
        }
    }
}
