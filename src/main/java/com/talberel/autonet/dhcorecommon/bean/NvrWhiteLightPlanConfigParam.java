/*
 * Carries the input for configuring a white-light plan: a device id, a channel id and a list of
 * PlansBean, each holding a type and a list of RulesBean with begin time, end time and period
 * strings. There are two text forms. getUrlEncodedParam writes newline-separated key=value lines.
 * toString writes a nested brace form in which each level runs its own list through listToString
 * and calls each element's toString. Both forms read the public fields at call time, so setter
 * calls or direct field writes made between calls change the output.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * <调用SDK事件对应服务传入参数结构>
 */
@Keep
public class NvrWhiteLightPlanConfigParam implements Serializable {

	public List<PlansBean> plans;//具体请看下述数组成员

	public String deviceId;//指定设备Id

	public String channelId;//通道Id

	/**
	 * The raw List is stored as given without a type check, so the caller keeps a reference to the
	 * same list, and later changes to it show up in this object.
	 */
	public NvrWhiteLightPlanConfigParam(List plans, String deviceId, String channelId) {
		this.plans = plans;
		this.deviceId = deviceId;
		this.channelId = channelId;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public List<PlansBean> getPlans() {
		return plans;
	}

	public String getUrlEncodedParam() {
		// Each pair ends with "\n", including the last one. plans is concatenated directly, so it
		// uses the list's own toString rather than listToString; a null list prints "null" here,
		// while toString prints "[]".
		return "plans=" + this.plans +  "\n" + "deviceId=" + deviceId + "\n" + "channelId=" + this.channelId +  "\n" ;
	}

	/**
	 * A null or empty list gives "[]". Otherwise each element is followed by a comma, and the
	 * final comma is deleted, so elements A and B give "[A,B]". A null element throws
	 * NullPointerException.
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

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setPlans(List plans) {
		this.plans = plans;
	}

	@Override
	public String toString() {
		return "{plans:" + listToString(this.plans) + ",deviceId:" + this.deviceId + ",channelId:" + this.channelId + "}";
	}

	/** 数组成员 **/
	public static class PlansBean implements Serializable {

		public List<RulesBean> rules;//具体时间计划请看下方数组成员

		public String type;//计划类型

		/**
		 * Accepts a raw List, so elements that are not RulesBean are caught only when they are
		 * read through getRules.
		 */
		public PlansBean(List rules, String type) {
			this.rules = rules;
			this.type = type;
		}

		public List<RulesBean> getRules() {
			return rules;
		}

		public String getType() {
			return type;
		}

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

		public void setRules(List rules) {
			this.rules = rules;
		}

		public void setType(String type) {
			this.type = type;
		}

		@Override
		public String toString() {
			// Nests one level deeper through listToString. For example, one rule R and type t give
			// "{rules:[R],type:t}", where R is that rule's own brace text.
			return "{rules:" + listToString(this.rules) + ",type:" + this.type + "}";
		}

		/** 具体时间计划 **/
		public static class RulesBean implements Serializable {

			public String beginTime;//开始时间

			public String endTime;//结束时间

			public String period;//周期

			public RulesBean(String beginTime, String endTime, String period) {
				this.beginTime = beginTime;
				this.endTime = endTime;
				this.period = period;
			}

			public String getBeginTime() {
				return beginTime;
			}

			public String getEndTime() {
				return endTime;
			}

			public String getPeriod() {
				return period;
			}

			public void setBeginTime(String beginTime) {
				this.beginTime = beginTime;
			}

			public void setEndTime(String endTime) {
				this.endTime = endTime;
			}

			public void setPeriod(String period) {
				this.period = period;
			}

			@Override
			public String toString() {
				return "{beginTime:" + this.beginTime + ",endTime:" + this.endTime + ",period:" + this.period + "}";
			}

            /**
             * Leaves begin time, end time and period null.
             */
            public RulesBean() {}
		}

        public PlansBean() {}
	}

    /**
     * Leaves plans, deviceId and channelId null; toString then shows plans as "[]".
     */
    public NvrWhiteLightPlanConfigParam() {}
}
