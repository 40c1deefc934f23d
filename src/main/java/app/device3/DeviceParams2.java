/*
 * A Gson-mapped value object that carries one device's network address, login credentials, channel
 * numbering and smart-detection settings, read back through getters and printed by toString. No
 * setters exist, so values arrive only through Gson deserialization, and any JSON key that is
 * absent leaves its field at the Java default of false, 0 or null.
 */
package app.device3;

import com.google.gson.annotations.SerializedName;

public class DeviceParams2
{
	/**
	 * Each annotation binds the field to a JSON key of the same spelling, so renaming the Java
	 * field does not change the wire format.
	 */
	@SerializedName("smartMotionDetectionEnable")
	private boolean smartMotionDetectionEnable;
	
	@SerializedName("humanDetectionEnable")
	private boolean humanDetectionEnable;
	
	@SerializedName("animalDetectionEnable")
	private boolean animalDetectionEnable;
	
	@SerializedName("vehicleDetectionEnable")
	private boolean vehicleDetectionEnable;
	  
	@SerializedName("autoTrackingEnable")
	private boolean autoTrackingEnable;
	  
	/**
	 * Stored as given, with no range check; the five detection flags and this value have no getter
	 * here and are read only by toString.
	 */
	@SerializedName("sensitivity")
	private int sensitivity;
	
	@SerializedName("loginHandle")
	private String loginHandle;
	
	@SerializedName("deviceMac")
	private String deviceMac;
	
	/**
	 * channelNum and channelId are two separate JSON values, and nothing in this class relates or
	 * checks one against the other.
	 */
	@SerializedName("channelNum")
	private int channelNum;
	
	@SerializedName("channelId")
	private int channelId;
	
	@SerializedName("deviceIp")
	private String deviceIp;
	
	/**
	 * An int, so a missing "port" key reads back as 0 rather than as null.
	 */
	@SerializedName("port")
	private int port;
	
	@SerializedName("deviceSubnetMask")
	private String deviceSubnetMask;
	
	@SerializedName("deviceName")
	private String deviceName;
	
	@SerializedName("userName")
	private String userName;
	
	@SerializedName("password")
	private String password;
	
	@SerializedName("deviceSn")
	private String deviceSn;
	
	@SerializedName("deviceClass")
	private String deviceClass;
	
	@SerializedName("deviceGateway")
	private String deviceGateway;

	public int getChannelId()
    {
    	return channelId;
    }

	public int getChannelNum()
    {
    	return channelNum;
    }

	public String getDeviceClass()
    {
    	return deviceClass;
    }

	public String getDeviceGateway()
    {
    	return deviceGateway;
    }

	public String getDeviceIp()
    {
    	return deviceIp;
    }

	public String getDeviceMac()
    {
    	return deviceMac;
    }

	public String getDeviceName()
    {
    	return deviceName;
    }

	public String getDeviceSn()
    {
    	return deviceSn;
    }

	public String getDeviceSubnetMask()
    {
    	return deviceSubnetMask;
    }

	public String getLoginHandle()
    {
    	return loginHandle;
    }

	public String getPassword()
    {
    	return password;
    }

	public int getPort()
    {
    	return port;
    }

	public String getUserName()
    {
    	return userName;
    }

	/**
	 * Joins every field, including the detection flags and the password, into one line; String
	 * fields that are null print as the text null between their quotes.
	 */
	@Override
    public String toString()
    {
	    return "JalviTecAreaParams{" +
                "loginHandle='" + loginHandle + '\'' +
                ", deviceMac='" + deviceMac + '\'' +
                ", channelNum=" + channelNum +
                ", channelId=" + channelId +
                ", smartMotionDetectionEnable=" + smartMotionDetectionEnable +
                ", humanDetectionEnable=" + humanDetectionEnable +
                ", animalDetectionEnable=" + animalDetectionEnable +
                ", vehicleDetectionEnable=" + vehicleDetectionEnable +
                ", autoTrackingEnable=" + autoTrackingEnable +
                ", sensitivity=" + sensitivity +
                ", deviceIp='" + deviceIp + '\'' +
                ", port=" + port +
                ", deviceSubnetMask='" + deviceSubnetMask + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", userName='" + userName + '\'' +
                ", password='" + password + '\'' +
                ", deviceSn='" + deviceSn + '\'' +
                ", deviceClass='" + deviceClass + '\'' +
                ", deviceGateway='" + deviceGateway + '\'' +
                '}';
    }
}
