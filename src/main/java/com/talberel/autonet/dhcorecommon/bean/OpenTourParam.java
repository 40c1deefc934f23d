/*
 * Carries the input for starting or stopping a tour on one channel: the device serial, the action,
 * the channel number, the tour index and the tour name. It offers public fields with getters and
 * setters, and two text forms of the same five values: newline-separated key=value lines from
 * getUrlEncodedParam, and a brace form from toString.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * <调用SDK事件对应服务传入参数结构>
 */
@Keep
public class OpenTourParam implements Serializable {

	public String sn;//设备id(即SN码)

	public String action;//开启或关闭

	/**
	 * chan and index are primitive ints, so an object built with the no-arg constructor holds 0
	 * for both, and an unset value cannot be told apart from an explicit 0.
	 */
	public int chan;//通道

	public int index;//巡航序号

	public String name;//巡航名称

	public OpenTourParam(String sn, String action, int chan, int index, String name) {
		this.sn = sn;
		this.action = action;
		this.chan = chan;
		this.index = index;
		this.name = name;
	}

	public String getAction() {
		return action;
	}

	public int getChan() {
		return chan;
	}

	public int getIndex() {
		return index;
	}

	public String getName() {
		return name;
	}

	public String getSn() {
		return sn;
	}

	public String getUrlEncodedParam() {
		// Writes five "key=value" lines, each ending in "\n". The ints print in decimal, and null
		// strings print as "null".
		return "sn=" + sn +  "\n"+"action=" + this.action +  "\n"+"chan=" + this.chan +  "\n"+"index=" + this.index +  "\n"+"name=" + this.name +  "\n" ;	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setChan(int chan) {
		this.chan = chan;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	@Override
	public String toString() {
		return "{sn:" + this.sn + ",action:" + this.action + ",chan:" + this.chan + ",index:" + this.index + ",name:" + this.name + "}";
	}

    /**
     * Leaves the strings null and both ints at 0.
     */
    public OpenTourParam() {}
}
