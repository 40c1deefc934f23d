/*
 * Describes one row of a nested list of favorites, cloud devices, LAN devices and groups, with its
 * parent link, level, expansion, online, favorite and selection state, plus an optional Device or
 * gateway reference. It implements Parcelable so rows can travel in Android Parcels; the Parcel
 * constructor must read fields in exactly the order writeToParcel writes them. gatewayInfo and the
 * two dual-eye flags are not written to the parcel, so they come back null and false. equals
 * compares almost every field while hashCode uses only id.
 */
package com.mm.android.mobilecommon.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.mm.android.mobilecommon.entity.alarmbox.GatewayInfo;
import com.mm.android.mobilecommon.entity.db.Device;

import java.util.Objects;

public class ListElement implements Parcelable {
    /**
     * Parcelable requires this static CREATOR; it rebuilds rows through the protected Parcel
     * constructor.
     */
    public static final Creator<ListElement> CREATOR = new Creator<ListElement>() {
        @Override
        public ListElement createFromParcel(Parcel in) {
            return new ListElement(in);
        }

        @Override
        public ListElement[] newArray(int size) {
            return new ListElement[size];
        }
    };
    public static final int DEVICE = -2;
    public static final int GROUP = -3;
    public static final int TITLE = -4;
    public static final int CLOUD = -5;
    /**
     * TYPE_FAVORITE, TYPE_CLOUD and TYPE_LOCAL hold the values 1, 2 and 3 listed for num below.
     */
    public static final int TYPE_FAVORITE = 1;
    public static final int TYPE_CLOUD = 2;
    public static final int TYPE_LOCAL = 3;
    // 所有节点的标识
    private int id;
    // 1: 收藏节点
    // 2: 云服务设备节点
    // 3：局域网设备节点
    private int num;
    private String name;
    private boolean mhasParent;
    private boolean mhasChild;
    private int parent;
    private String parentName;
    private int level;
    private boolean isShow;
    private int isOnline;
    private int isFavorite;
    private int groupId;

    private boolean expanded;
    /**
     * Defaults to -1 and is public, yet is also parcelled and compared in equals.
     */
    public int previewNum = -1;
    private String filePath;
    //分享的云设备
    private boolean isShared;
    // 全选状态
    private SELECT_STATE select_state = SELECT_STATE.NO_SELECTED;
    // 引用本地设备对象
    private Device device;
    //设备类型
    private int deviceType;
    //是否是网关设备
    private boolean isGateWay;
    //网关信息
    private GatewayInfo gatewayInfo;
    // 是否是双目设备
    private boolean isDualEyeDevice = false;
    // 是否是双目设备的双目通道
    private boolean isDualEyeChannel = false;

    /**
     * Leaves deviceType at 0, device and gatewayInfo null and select_state at NO_SELECTED.
     */
    public ListElement(int id, int num, String name, boolean hasParent, boolean hasChild, int parent,
                       String parentName, int level, boolean expanded, int isOnline, int isFavorite, int groupId) {
        this.id = id;
        this.num = num;
        this.name = name;
        this.mhasParent = hasParent;
        this.mhasChild = hasChild;
        this.parent = parent;
        this.parentName = parentName;
        this.level = level;
        this.expanded = expanded;
        this.isOnline = isOnline;
        this.isFavorite = isFavorite;
        this.groupId = groupId;
    }

    /**
     * Same as the constructor above, but also sets deviceType.
     */
    public ListElement(int id, int num, String name, boolean hasParent, boolean hasChild, int parent,
                       String parentName, int level, boolean expanded, int isOnline, int isFavorite, int groupId, int deviceType) {
        this.id = id;
        this.num = num;
        this.name = name;
        this.mhasParent = hasParent;
        this.mhasChild = hasChild;
        this.parent = parent;
        this.parentName = parentName;
        this.level = level;
        this.expanded = expanded;
        this.isOnline = isOnline;
        this.isFavorite = isFavorite;
        this.groupId = groupId;
        this.deviceType = deviceType;
    }

    /**
     * Gateway rows get no name, num, parentName, online or favorite values, so those stay null or
     * 0.
     */
    public ListElement(int id, int parent, boolean hasParent, boolean hasChild, int level, boolean expanded, GatewayInfo gatewayInfo, boolean isGateWay) {
        this.id = id;
        this.parent = parent;
        this.mhasParent = hasParent;
        this.mhasChild = hasChild;
        this.level = level;
        this.expanded = expanded;
        this.gatewayInfo = gatewayInfo;
        this.isGateWay = isGateWay;
    }

    /**
     * Reads in the same order writeToParcel writes; inserting or moving a field on one side only
     * shifts every later value.
     */
    protected ListElement(Parcel in) {
        id = in.readInt();
        num = in.readInt();
        name = in.readString();
        mhasParent = in.readByte() != 0;
        mhasChild = in.readByte() != 0;
        parent = in.readInt();
        parentName = in.readString();
        level = in.readInt();
        isShow = in.readByte() != 0;
        int tmpSelect_state = in.readInt();
        // -1 stands for a null state; any other value is an ordinal into SELECT_STATE.values().
        select_state = tmpSelect_state == -1 ? null : SELECT_STATE.values()[tmpSelect_state];
        isOnline = in.readInt();
        isFavorite = in.readInt();
        groupId = in.readInt();
        expanded = in.readByte() != 0;
        previewNum = in.readInt();
        filePath = in.readString();
        isShared = in.readByte() != 0;
        // Device must be Serializable to come back through this cast.
        device = (Device) in.readSerializable();
        deviceType = in.readInt();
        isGateWay = in.readByte() != 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Comparing getClass means a subclass instance is never equal to a plain ListElement.
        if (o == null || getClass() != o.getClass())
            return false;
        ListElement that = (ListElement) o;
        // The dual-eye flags are left out, so rows differing only there compare equal.
        return id == that.id &&
                num == that.num &&
                mhasParent == that.mhasParent &&
                mhasChild == that.mhasChild &&
                parent == that.parent &&
                level == that.level &&
                isShow == that.isShow &&
                isOnline == that.isOnline &&
                isFavorite == that.isFavorite &&
                groupId == that.groupId &&
                expanded == that.expanded &&
                previewNum == that.previewNum &&
                isShared == that.isShared &&
                isGateWay == that.isGateWay &&
                deviceType == that.deviceType &&
                Objects.equals(name, that.name) &&
                Objects.equals(parentName, that.parentName) &&
                select_state == that.select_state &&
                Objects.equals(filePath, that.filePath) &&
                Objects.equals(device, that.device) &&
                Objects.equals(gatewayInfo, that.gatewayInfo);
    }

    public Device getDevice() {
        return device;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getFilePath() {
        return filePath;
    }

    public GatewayInfo getGatewayInfo() {
        return gatewayInfo;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getId() {
        return id;
    }

    public int getIsFavorite() {
        return isFavorite;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getParent() {
        return parent;
    }

    public String getParentName() {
        return parentName;
    }

    public int getPreviewNum() {
        return previewNum;
    }

    public SELECT_STATE getSelectState() {
        return select_state;
    }

    @Override
    public int hashCode() {
        // Hashing only id stays consistent with equals, since equal rows always share an id; rows
        // with the same id but other differences just land in the same bucket.
        return Objects.hash(id);
    }

    public boolean isDualEyeChannel() {
        return isDualEyeChannel;
    }

    public boolean isDualEyeDevice() {
        return isDualEyeDevice;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isGateWay() {
        return isGateWay;
    }

    public boolean isMhasChild() {
        return mhasChild;
    }

    public boolean isMhasParent() {
        return mhasParent;
    }

    public boolean isShared() {
        return isShared;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setDevice(Device v) {
        device = v;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setDualEyeChannel(boolean v) {
        isDualEyeChannel = v;
    }

    public void setDualEyeDevice(boolean v) {
        isDualEyeDevice = v;
    }

    public void setExpanded(boolean anExpanded) {
        expanded = anExpanded;
    }

    public void setFilePath(String v) {
        filePath = v;
    }

    public void setGateWay(boolean v) {
        isGateWay = v;
    }

    public void setGatewayInfo(GatewayInfo gatewayInfo) {
        this.gatewayInfo = gatewayInfo;
    }

    public void setGroupId(int v) {
        groupId = v;
    }

    public void setId(int v) {
        id = v;
    }

    public void setIsFavorite(int v) {
        isFavorite = v;
    }

    public void setIsOnline(int v) {
        isOnline = v;
    }

    public void setLevel(int v) {
        level = v;
    }

    public void setMhasChild(boolean v) {
        mhasChild = v;
    }

    public void setMhasParent(boolean v) {
        mhasParent = v;
    }

    public void setName(String v) {
        name = v;
    }

    public void setNum(int v) {
        num = v;
    }

    public void setParent(int v) {
        parent = v;
    }

    public void setParentName(String v) {
        parentName = v;
    }

    public void setPreviewNum(int v) {
        previewNum = v;
    }

    public void setSelectState(SELECT_STATE select_state) {
        this.select_state = select_state;
    }

    public void setShared(boolean v) {
        isShared = v;
    }

    public void setShow(boolean v) {
        isShow = v;
    }

    @Override
    public String toString() {
        // Lists only the basic node fields; device, gateway, selection, type and share flags are
        // not printed.
        return "ListElement [id=" + id + ", num=" + num + ", name=" + name + ", mhasParent=" + mhasParent + ", mhasChild=" + mhasChild
                + ", parent=" + parent + ", parentName=" + parentName + ", level=" + level + ", isShow=" + isShow + ", isOnline=" + isOnline
                + ", isFavorite=" + isFavorite + ", groupId=" + groupId + ", expanded=" + expanded + ", previewNum=" + previewNum + ", filePath="
                + filePath + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(num);
        dest.writeString(name);
        dest.writeByte((byte) (mhasParent ? 1 : 0));
        dest.writeByte((byte) (mhasChild ? 1 : 0));
        dest.writeInt(parent);
        dest.writeString(parentName);
        dest.writeInt(level);
        dest.writeByte((byte) (isShow ? 1 : 0));
        // Writes -1 for a null state, otherwise its ordinal, read back by the Parcel constructor.
        dest.writeInt(select_state == null ? -1 : select_state.ordinal());
        dest.writeInt(isOnline);
        dest.writeInt(isFavorite);
        dest.writeInt(groupId);
        dest.writeByte((byte) (expanded ? 1 : 0));
        dest.writeInt(previewNum);
        dest.writeString(filePath);
        dest.writeByte((byte) (isShared ? 1 : 0));
        // The Device goes in as a Serializable, matching readSerializable on the read side.
        dest.writeSerializable(device);
        dest.writeInt(deviceType);
        dest.writeByte((byte) (isGateWay ? 1 : 0));
    }

    /**
     * Parcelled by ordinal, so reordering these constants changes how already written parcels are
     * read.
     */
    public enum SELECT_STATE {
        // 全选
        ALL_SELECTED,
        // 半选
        HALF_SELECTED,
        // 未选中
        NO_SELECTED
    }
}
