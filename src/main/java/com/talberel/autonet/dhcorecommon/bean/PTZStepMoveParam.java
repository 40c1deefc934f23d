/*
 * Carries the input for a PTZ step move: a device id, a channel id, a direction string, a
 * zoom-direction string and a list of integer step counts. Values are set through the constructor,
 * the setters or the public fields. getUrlEncodedParam and toString each render them as text, and
 * they handle the steps list differently.
 */
package com.talberel.autonet.dhcorecommon.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * <调用SDK事件对应服务传入参数结构>
 */
@Keep
public class PTZStepMoveParam implements Serializable {

	public String deviceId;//设备id

	public String channelId;//通道id

	public String position;//步进移动的方向

	public String zoom;//步进移动的缩放方向

	/**
	 * Typed as List<Integer>, but the constructor and setSteps take a raw List, so a list with
	 * other element types is only caught when its elements are read as Integer.
	 */
	public List<Integer> steps;//步进移动的步数

	public PTZStepMoveParam(String deviceId, String channelId, String position, String zoom, List steps) {
		this.deviceId = deviceId;
		this.channelId = channelId;
		this.position = position;
		this.zoom = zoom;
		this.steps = steps;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getPosition() {
		return position;
	}

	public List<Integer> getSteps() {
		return steps;
	}

	public String getUrlEncodedParam() {
		// steps is concatenated through the list's own toString rather than listToString, so a
		// null list prints "null" here, where toString shows "[]". Every key=value pair, including
		// the last, ends with "\n".
		return "deviceId=" + deviceId +  "\n"+"channelId=" + this.channelId +  "\n"+"position=" + this.position +  "\n"+"zoom=" + this.zoom +  "\n"+"steps=" + this.steps +  "\n" ;	
	}

	public String getZoom() {
		return zoom;
	}

	/**
	 * A null or empty list gives "[]". Otherwise each element is followed by a comma and the last
	 * comma is deleted, so steps 3 and 5 give "[3,5]". A null element throws NullPointerException.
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

	public void setPosition(String position) {
		this.position = position;
	}

	public void setSteps(List steps) {
		this.steps = steps;
	}

	public void setZoom(String zoom) {
		this.zoom = zoom;
	}

	@Override
	public String toString() {
		// Only steps goes through listToString; the four strings print directly, with null shown
		// as "null".
		return "{deviceId:" + this.deviceId + ",channelId:" + this.channelId + ",position:" + this.position + ",zoom:" + this.zoom + ",steps:" + listToString(this.steps) + "}";
	}

    /**
     * Leaves all five fields null.
     */
    public PTZStepMoveParam() {}
}
