/*
 * Carries the input for a device-ability query: a device id, a list of DeviceBean entries each
 * naming one ability, and a list of ChannelsBean entries each pairing a channel number with a list
 * of ability names. toString renders both lists through listToString, and ChannelsBean does the
 * same for its name list. getUrlEncodedParam instead writes newline-separated key=value lines and
 * uses each list's own toString.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * <调用SDK事件对应服务传入参数结构>
 */
@Keep
public class QueryDeviceAbilityParam implements Serializable {

	/**
	 * Both lists arrive through raw List parameters, so their element types are checked only when
	 * the elements are read.
	 */
	public List<DeviceBean> device;//设备能力查询项

	public List<ChannelsBean> channels;//通道能力查询项

	public String deviceId;//指定设备id

	public QueryDeviceAbilityParam(List device, List channels, String deviceId) {
		this.device = device;
		this.channels = channels;
		this.deviceId = deviceId;
	}

	public List<ChannelsBean> getChannels() {
		return channels;
	}

	public List<DeviceBean> getDevice() {
		return device;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getUrlEncodedParam() {
		// device and channels print through their own list toString, so a null list shows "null"
		// here but "[]" in toString; each pair ends with "\n".
		return "device=" + this.device + "\n"+"channels=" + this.channels + "\n"+"deviceId=" + deviceId +  "\n" ;
	}

	/**
	 * A null or empty list gives "[]". Otherwise the elements are joined with commas and the
	 * trailing comma is deleted. A null element throws NullPointerException.
	 */
	public String listToString(List list) {
        if(list == null || list.size()==0) return "[]";
        StringBuffer result=new StringBuffer();
        result.append("[");
        for(Object string:list) {
            result.append(string.toString()).append(",");
        }
        // drop the trailing comma
        result.delete(result.length()-1,result.length());
        result.append("]");
        return result.toString();
    }

	public void setChannels(List channels) {
		this.channels = channels;
	}

	public void setDevice(List device) {
		this.device = device;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	@Override
	public String toString() {
		// Each list is rendered through listToString and then through its elements' toString, for
		// example "{device:[{type:a}],channels:[],deviceId:x}".
		return "{device:" + listToString(this.device) + ",channels:" + listToString(this.channels) + ",deviceId:" + this.deviceId + "}";
	}

    public QueryDeviceAbilityParam() {}

	/** 数组成员参数 **/
	public static class ChannelsBean implements Serializable {

		/**
		 * An int here, while the other parameter classes keep channelId as a String; it defaults
		 * to 0 when the no-arg constructor is used.
		 */
		public int channelId;//通道ID

		public List<String> type;//能力名称

		/**
		 * Takes a raw List for the ability names, so entries that are not strings are still stored
		 * without any check.
		 */
		public ChannelsBean(int channelId, List type) {
			this.channelId = channelId;
			this.type = type;
		}

		public int getChannelId() {
			return channelId;
		}

		public List<String> getType() {
			return type;
		}

		/**
		 * Uses the same format as the outer copy: channel 1 with names a and b prints as
		 * "{channelId:1,type:[a,b]}".
		 */
		public String listToString(List list) {
            if(list == null || list.size()==0) return "[]";
            StringBuffer result=new StringBuffer();
            result.append("[");
            for(Object string:list) {
                result.append(string.toString()).append(",");
            }
            // drop the trailing comma
            result.delete(result.length()-1,result.length());
            result.append("]");
            return result.toString();
        }

		public void setChannelId(int channelId) {
			this.channelId = channelId;
		}

		public void setType(List type) {
			this.type = type;
		}

		@Override
		public String toString() {
			return "{channelId:" + this.channelId + ",type:" + listToString(this.type) + "}";
		}

		/**
		 * Leaves channelId at 0 and type null, which prints as "[]".
		 */
		public ChannelsBean() {}
	}

	/** 数组成员参数 **/
	public static class DeviceBean implements Serializable {

		public String type;//能力名称

		public DeviceBean(String type) {
			this.type = type;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		@Override
		public String toString() {
			// A null type prints as "{type:null}".
			return "{type:" + this.type + "}";
		}

		/**
		 * Leaves type null.
		 */
		public DeviceBean() {}
	}
}
