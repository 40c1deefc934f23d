package com.mm.android.care.common.entity.device;

import java.io.Serializable;
import java.util.List;

/** A device's permissions as stored in DeviceEntity.devicePermission (JSON). */
public class DevicePermissionInfo implements Serializable {
    private List<PermissionType> permissionTypeList;

    public List<PermissionType> getPermissionTypeList() {
        return permissionTypeList;
    }

    public void setPermissionTypeList(List<PermissionType> permissionTypeList) {
        this.permissionTypeList = permissionTypeList;
    }

    /** One permission ("preview", ...) and the time left on it; 0 means it has run out. */
    public static class PermissionType implements Serializable {
        private String permissionType;
        private int remainTime;

        public String getPermissionType() {
            return permissionType;
        }

        public void setPermissionType(String permissionType) {
            this.permissionType = permissionType;
        }

        public int getRemainTime() {
            return remainTime;
        }

        public void setRemainTime(int remainTime) {
            this.remainTime = remainTime;
        }
    }
}
