/*
 * Holds the capability flags and feature groups reported for one device, as a Serializable object
 * with a getter and setter per field. Most getters return the stored value as is, so an unset
 * object or list reads as null, an unset boolean as false and an unset int as 0. Three getters
 * (SIA features, fault-detection items, Wi-Fi) instead create and store an empty value on first
 * read, so they never return null. Feature groups are small nested classes with public fields;
 * some are static and some are inner classes tied to an enclosing DeviceCaps.
 */
package com.mm.android.care.common.entity.cloud;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceCaps implements Serializable {
    private String  Version;
    private SupCameraFeaturesStruct SupCameraFeatures;
    private boolean SupDisarmLinkageAlarmBellEnable;
    private boolean SupFluxStat;
    private boolean SupCMS;
    private boolean SupCard;
    private boolean SupDisableLed;
    private boolean SupChangeNet;
    private boolean SupDisableSensor;
    private boolean SupSIA;
    /**
     * An int, not a flag, so it reads 0 until set; the getter and setter keep this spelling.
     */
    private int FunctionVerison;
    private boolean SupSIARetransmissionDeadline;
    /**
     * Unlike SupFaultDetectionItems, these two lists have no lazy default, so their getters can
     * return null.
     */
    private List<String> SupUserManager;
    private List<String> SupSensorType;
    private boolean SupAttenuationMode;
    private List<String> SupFaultDetectionItems;
    private boolean SupIndexInfo;
    private boolean SupTriggerAlarm;
    /**
     * An int rather than a boolean; it reads 0 when never set.
     */
    private int SupArmCheck;
    private SupPowerFeatures SupPowerFeatures ;
    private SupSIAFeaturesStruct SupSIAFeatures ;
    private SupMobileFeatures SupMobileFeatures ;
    private SupMultiLanguageFeatures SupMultiLanguageFeatures;
    private SupEnrollmentModeFeaturesStruct SupEnrollmentModeFeatures ;
    private SupSpeakerFeatures SupSpeakerFeatures;
    private WifiAbility SupWifi ;
	private boolean SupPINCode;
	private int SupSIMType;
	/**
	 * The only lowercase field, and a String rather than a boolean, so it reads null until set.
	 */
	private String enable;
	private SupAlarmUserManagerFeatures SupAlarmUserManagerFeatures;

    public String getEnable() {
		return enable;
	}

	public int getFunctionVerison() {
		return FunctionVerison;
	}

	public boolean getSupSIARetransmissionDeadline() {
		return SupSIARetransmissionDeadline;
	}

	public List<String> getSupUserManager() {
		return SupUserManager;
	}

	public List<String> getSupSensorType() {
		return SupSensorType;
	}

	public SupSIAFeaturesStruct getSupSIAFeatures() {
		// The created object is stored, so fields later set on it persist here. A fresh one has
		// every flag false and ProtocolType null. Even after setSupSIAFeatures(null), the next
		// call builds a new default.
		if(SupSIAFeatures==null){
			SupSIAFeatures = new SupSIAFeaturesStruct();
		}
		return SupSIAFeatures;
	}

	/**
	 * A non-static inner class, so each instance holds its enclosing DeviceCaps. It can only be
	 * created through one, as the getter does. Serializing it also serializes that DeviceCaps.
	 */
	public class SupSIAFeaturesStruct implements Serializable{
		public boolean ManualTest ;
		public boolean PeriodicTest ;
		public boolean DNS ;
		public boolean EventVerification ;
		public List<String> ProtocolType ;
	}

	public List<String> getSupFaultDetectionItems() {
		// Stores a mutable empty ArrayList, so callers can add items directly and see them here on
		// later calls.
		if(SupFaultDetectionItems == null){
			SupFaultDetectionItems = new ArrayList<String>();
		}
		return SupFaultDetectionItems;
	}

	public int getSupArmCheck() {
		return SupArmCheck;
	}

	/**
	 * No lazy default here, as in the getters for mobile, enrollment, speaker, multi-language,
	 * camera and alarm-user features: callers must check for null.
	 */
	public SupPowerFeatures getSupPowerFeatures() {
		return SupPowerFeatures;
	}

	public boolean getSupPINCode() {
		return SupPINCode;
	}

	public SupMobileFeatures getSupMobileFeatures() {
		return SupMobileFeatures;
	}


	public SupEnrollmentModeFeaturesStruct getSupEnrollmentModeFeatures() {
		return SupEnrollmentModeFeatures;
	}

	public WifiAbility getSupWifi() {
		// Creates and keeps a WifiAbility with Enable false on first read, so callers can read
		// Enable without a null check.
		if(SupWifi==null){
			SupWifi = new WifiAbility();
		}
		return SupWifi;
	}

	public int getSupSIMType() {
		return SupSIMType;
	}

	public SupSpeakerFeatures getSupSpeakerFeatures() {
		return SupSpeakerFeatures;
	}

	/**
	 * Static nested, so unlike the inner classes below it can be built without a DeviceCaps and
	 * serializes on its own.
	 */
	public static class SupSpeakerFeatures implements Serializable{
		public boolean Support;
	}

	public static class SupPowerFeatures implements Serializable{
		/**
		 * 表示是否支持外电源掉电报警延迟
		 */
		public boolean SupPowerFaultDelay ;
	}

	/**
	 * MaxNum and LogicChannelStart read 0 and MaxResolutions null when absent.
	 */
	public static class SupCameraFeaturesStruct implements Serializable {
		public boolean Access ;
		public int MaxNum ;
		public int LogicChannelStart ;
		public String MaxResolutions ;
	}

	public SupMultiLanguageFeatures getSupMultiLanguageFeatures() {
		return SupMultiLanguageFeatures;
	}

	/** The device's multi-language capability (its caps' SupMultiLanguageFeatures). */
	public static class SupMultiLanguageFeatures implements Serializable {
		public boolean Support;
	}

	public static class SupMobileFeatures implements Serializable{
		public boolean Support ;
		public boolean SupSMSMultiLanguage ;
		public boolean SupAudioPlay;
		public boolean SupCellularRoaming ;
		public boolean SupPINCode ;
	}

    public SupAlarmUserManagerFeatures getSupAlarmUserManagerFeatures() {
        return SupAlarmUserManagerFeatures;
    }

    /**
     * Inner class like SupSIAFeaturesStruct: it needs an enclosing DeviceCaps and carries it along
     * when serialized.
     */
    public class SupAlarmUserManagerFeatures implements Serializable {
        public boolean UserNumber;
        public List<String> AuthorityList;
    }
    
	/**
	 * Also an inner class, so building one takes an enclosing DeviceCaps.
	 */
	public class SupEnrollmentModeFeaturesStruct implements Serializable{
		public boolean Support ;
	}

	public class WifiAbility implements Serializable{
		public boolean Enable ;
	}

	public SupCameraFeaturesStruct getSupCameraFeatures() {
		return SupCameraFeatures;
	}


	/**
	 * The setter and getter for this flag share the unusual get prefix and spelling used across
	 * the class for booleans.
	 */
	public void setSupSIARetransmissionDeadline(
			boolean supSIARetransmissionDeadline) {
		SupSIARetransmissionDeadline = supSIARetransmissionDeadline;
	}



	public boolean getSupAttenuationMode() {
		return SupAttenuationMode;
	}


	public boolean getSupDisableSensor() {
		return SupDisableSensor;
	}

	public boolean getSupIndexInfo() {
		return SupIndexInfo;
	}

	public boolean getSupTriggerAlarm() {
		return SupTriggerAlarm;
	}



	public void setSupSIA(boolean supSIA) {
		SupSIA = supSIA;
	}

	public boolean getSupSIA() {
		return SupSIA;
	}

	public void setSupFluxStat(boolean SupFluxStat) {
		this.SupFluxStat = SupFluxStat;
	}

	public boolean getSupFluxStat() {
		return SupFluxStat;
	}

	public void setSupCMS(boolean SupCMS) {
		this.SupCMS = SupCMS;
	}

	public boolean getSupCMS() {
		return SupCMS;
	}

	public void setSupDisarmLinkageAlarmBellEnable(boolean SupDisarmLinkageAlarmBellEnable){
		this.SupDisarmLinkageAlarmBellEnable = SupDisarmLinkageAlarmBellEnable;
	}

	public boolean getSupCard() {
		return SupCard;
	}

    /**
     * Reads SupChangeNet even though the name drops a letter; its matching setter is
     * setSupChangeNet.
     */
    public boolean getSupChangNet() {
        return SupChangeNet;
    }

	public boolean getSupDisableLed() {
		return SupDisableLed;
	}

	public boolean getSupDisarmLinkageAlarmBellEnable() {
		return SupDisarmLinkageAlarmBellEnable;
	}

	public String getVersion() {
		return Version;
	}

	public void setEnable(String enable) {
		this.enable = enable;
	}

	public void setFunctionVerison(int functionVerison) {
		FunctionVerison = functionVerison;
	}

	public void setSupUserManager(List<String> supUserManager) {
		SupUserManager = supUserManager;
	}

	public void setSupSensorType(List<String> supSensorType) {
		SupSensorType = supSensorType;
	}

	public void setSupAttenuationMode(boolean supAttenuationMode) {
		SupAttenuationMode = supAttenuationMode;
	}

	public void setSupFaultDetectionItems(List<String> supFaultDetectionItems) {
		SupFaultDetectionItems = supFaultDetectionItems;
	}

	public void setSupIndexInfo(boolean supIndexInfo) {
		SupIndexInfo = supIndexInfo;
	}

	public void setSupTriggerAlarm(boolean supTriggerAlarm) {
		SupTriggerAlarm = supTriggerAlarm;
	}

	public void setSupArmCheck(int supArmCheck) {
		SupArmCheck = supArmCheck;
	}

	public void setSupPowerFeatures(SupPowerFeatures supPowerFeatures) {
		SupPowerFeatures = supPowerFeatures;
	}

	public void setSupSIAFeatures(SupSIAFeaturesStruct supSIAFeatures) {
		SupSIAFeatures = supSIAFeatures;
	}

	public void setSupMobileFeatures(SupMobileFeatures supMobileFeatures) {
		SupMobileFeatures = supMobileFeatures;
	}

	public void setSupEnrollmentModeFeatures(
			SupEnrollmentModeFeaturesStruct supEnrollmentModeFeatures) {
		SupEnrollmentModeFeatures = supEnrollmentModeFeatures;
	}

	public void setSupSpeakerFeatures(SupSpeakerFeatures supSpeakerFeatures) {
		SupSpeakerFeatures = supSpeakerFeatures;
	}

	/**
	 * Passing null clears the stored value, but getSupWifi then replaces it with a new default on
	 * its next call.
	 */
	public void setSupWifi(WifiAbility supWifi) {
		SupWifi = supWifi;
	}

	public void setSupCard(boolean supCard) {
		SupCard = supCard;
	}

	public void setSupDisableLed(boolean supDisableLed) {
		SupDisableLed = supDisableLed;
	}

    public void setSupChangeNet(boolean supChangeNet) {
        SupChangeNet = supChangeNet;
    }

    public void setSupDisableSensor(boolean supDisableSensor) {
		SupDisableSensor = supDisableSensor;
	}

	/**
	 * Class-level flag, separate from the SupPINCode field inside SupMobileFeatures; setting one
	 * does not change the other.
	 */
	public void setSupPINCode(boolean supPINCode) {
		SupPINCode = supPINCode;
	}

	/**
	 * An int code rather than a flag; it reads 0 until set.
	 */
	public void setSupSIMType(int supSIMType) {
		SupSIMType = supSIMType;
	}

	public void setSupAlarmUserManagerFeatures(
			SupAlarmUserManagerFeatures supAlarmUserManagerFeatures) {
		SupAlarmUserManagerFeatures = supAlarmUserManagerFeatures;
	}

	public void setVersion(String version) {
		Version = version;
	}


}
