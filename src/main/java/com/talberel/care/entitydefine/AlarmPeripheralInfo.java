/*
 * Holds the state of one alarm peripheral tied to a parent device through that device's UUID and
 * SN code: its type, name, model, version, online status, on/off switch, upgrade details and an
 * ability string. Callers fill it through setters. copyFrom overwrites an existing instance in
 * place, while clone yields a shallow copy. Its identifier comes from getUuid, which is built from
 * the device SN code and the peripheral id, not from the stored device UUID.
 */
package com.talberel.care.entitydefine;

import android.text.TextUtils;

import java.util.Hashtable;

public class AlarmPeripheralInfo extends DataInfo implements Cloneable {

    /**
     * Read through isIoType and written through setmIoType; copyFrom also transfers it.
     */
    private boolean mIoType;
    private String mDeviceUUID; // 所关联的设备的 uuid
    private String mDeviceSnCode; // 所关联的设备的 SNCode
    private String apType;
    private String apName;
    private String apModel;
    private String apVersion;
    private AlarmPeripheralStatus apStatus;
    private AlarmPeripheralEnable apEnable;
    private String apId;
    private DeviceInfo.DeviceType mDeviceType;
    private boolean mCanBeUpgrade;
    private String mPackageUrl;
    private String mDescription;
    private String mNewVersion;
    // device ability
    private String mAbility;

    
    public enum AlarmPeripheralStatus
    {
        online,
        offline;
    }
    
    public enum AlarmPeripheralEnable
    {
        on,
        off;
    }
    
    /**
     * The parameter named dst is the source, and this object is the one overwritten. mAbility is
     * not among the copied fields, so the receiver keeps its own ability string.
     */
    public void copyFrom(AlarmPeripheralInfo dst){
    	
    	this.apName = dst.apName;
    	this.apType = dst.apType;
    	this.mDeviceUUID = dst.mDeviceUUID;
    	this.apModel = dst.apModel;
    	this.apVersion = dst.apVersion;
    	this.apStatus = dst.apStatus;
    	this.apEnable = dst.apEnable;
    	this.mDeviceType = dst.mDeviceType;
    	this.mCanBeUpgrade = dst.mCanBeUpgrade;
    	this.mDescription = dst.mDescription;
    	this.mDeviceSnCode = dst.mDeviceSnCode;
    	this.mNewVersion = dst.mNewVersion;
    	this.mPackageUrl = dst.mPackageUrl;
    	this.apId = dst.apId;
    	this.mIoType = dst.mIoType;//有线无线防区
    	
    	// The receiver keeps its own table instance and only has its contents replaced, so the two
    	// objects never end up sharing one map.
    	if (dst.extandAttributeTable != null) {
            if (extandAttributeTable == null) {
                extandAttributeTable = new Hashtable<>();
            }
		
            // Clearing and refilling happens only when the contents differ, so an already-equal
            // table is left untouched.
            if(!dst.extandAttributeTable.equals(this.extandAttributeTable)){
                this.extandAttributeTable.clear();
                this.extandAttributeTable.putAll(dst.extandAttributeTable);
            }
        }
        else
        {
            // A source without a table also drops the receiver's table, so afterwards both are
            // null.
            this.extandAttributeTable = null;
        }
    	
    }
    
    /**
     * Object.clone copies field by field, so the clone shares the same extandAttributeTable and
     * enum references as this object. If cloning throws, the stack trace is printed and null is
     * returned.
     */
    @Override
    public Object clone() {
        AlarmPeripheralInfo o = null;
        try {
            o = (AlarmPeripheralInfo) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return o;
    }
    
    
    public AlarmPeripheralEnable getApEnable()
    {
        return this.apEnable;
    }
    
    public String getApId()
    {
        return this.apId;
    }
    
    public String getApModel()
    {
        return this.apModel;
    }
    
    public String getApName()
    {
        return this.apName;
    }
    
    public AlarmPeripheralStatus getApStatus()
    {
        return this.apStatus;
    }
    
    public String getApType()
    {
        return this.apType;
    }
    
    public String getApVersion()
    {
        return this.apVersion;
    }
    
	/**
	 * Does a plain substring test of the enum constant's name against the stored string. For
	 * example, with mAbility "A,B" an ability named B matches, and an ability named AB would not.
	 * A null or empty string always yields false.
	 */
	public boolean hasAbility(DeviceInfo.Abilitys ability) {
        if (TextUtils.isEmpty(mAbility)) {
            return false;
        }

        return mAbility.contains(ability.name());
    }
    
    public boolean isCanBeUpgrade()
    {
        return mCanBeUpgrade;
    }
    
    
    public void setApEnable(AlarmPeripheralEnable apEnable)
    {
        this.apEnable = apEnable;
    }
    
    public void setApId(String apId)
    {
        this.apId = apId;
    }
    
    public void setApModel(String apModel)
    {
        this.apModel = apModel;
    }
    
    public void setApName(String apName)
    {
        this.apName = apName;
    }
    
    public void setApStatus(AlarmPeripheralStatus apStatus)
    {
        this.apStatus = apStatus;
    }
    
    public void setApType(String apType)
    {
        this.apType = apType;
    }
    
    public void setApVersion(String apVersion)
    {
        this.apVersion = apVersion;
    }
    
    public void setAbility(String ability) {
        mAbility = ability;
    }
    
    public void setCanBeUpgrade(boolean canBeUpgrade)
    {
        this.mCanBeUpgrade = canBeUpgrade;
    }
    
    public DeviceInfo.DeviceType getDeviceType() {
        return mDeviceType;
    }

    public void setDeviceType(DeviceInfo.DeviceType type) {
        this.mDeviceType = type;
    }
    
    public String getPackageUrl() {
        return mPackageUrl;
    }

    public void setPackageUrl(String url) {
        this.mPackageUrl = url;
    }
	
    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }
    
    public String getDeviceSnCode() {
        return mDeviceSnCode;
    }

    public void setDeviceSnCode(String deviceSnCode) {
        this.mDeviceSnCode = deviceSnCode;
    }

    public String getNewVersion() {
        return mNewVersion;
    }

    public void setNewVersion(String mNewVersion) {
        this.mNewVersion = mNewVersion;
    }
    
    /**
     * Computed on every call from the device SN code and apId, so changing either one changes the
     * result. It is independent of mDeviceUUID.
     */
    @Override
    public String getUuid() {
        return UuidGenerator.generate(this.mDeviceSnCode, this.apId, 4);
    }
    
	
    public void setmIoType(boolean mIoType) {
        this.mIoType = mIoType;
    }

    public boolean isIoType() {
        return mIoType;
    }

	
    /**
     * The parent device's UUID as stored, which is different from this peripheral's own getUuid
     * value.
     */
    public String getDeviceUUID()
    {
        return this.mDeviceUUID;
    }

    public void setDeviceUUID(String deviceUUID)
    {
        this.mDeviceUUID = deviceUUID;
    }

}
