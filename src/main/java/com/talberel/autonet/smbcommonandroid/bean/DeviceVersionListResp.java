/*
 * Models the reply to a batch upgrade-information query as a small tree. The outer object holds
 * the status code, success flag and message. DataBean holds a count and a list of
 * DeviceVersionListBean entries, and each entry may point to an UpgradeInfoBean with target
 * version and package details. toString cascades down this tree, with each level calling the next
 * level's toString and null children printing as null. Each nested type is Serializable, which the
 * outer object needs when it is serialized with those children set.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class DeviceVersionListResp implements Serializable {

    /**
     * {"code":"200","success":true,"msg":"","data":{"count":2,"deviceVersionList":[{"canBeUpgrade":false,"deviceId":"980000126","version":"v1.17.063","upgrade":false},{"canBeUpgrade":true,"deviceId":"705804703","version":"v1.14.024","upgrade":true,"upgradeInfo":{"version":"v1.15.007","description":"","packageSize":12}}]}}
     */

    public String code;
    public boolean success;
    public String msg;
    /**
     * Null until set; the outer toString then prints data:null.
     */
    public DataBean data;

    public DeviceVersionListResp(String code, boolean success, String msg, DataBean data) {
        this.code = code;
        this.success = success;
        this.msg = msg;
        this.data = data;
    }

    public String getCode() {return code;}

    public DataBean getData() {return data;}

    public String getMsg() {return msg;}

    public boolean getSuccess() {return success;}

    public void setCode(String code) {this.code = code;}

    public void setData(DataBean data) {this.data = data;}

    public void setMsg(String msg) {this.msg = msg;}

    public void setSuccess(boolean success) {this.success = success;}

    @Override
    public String toString() {
        StringBuilder sbCodeSuccessMsgData = new StringBuilder();
        sbCodeSuccessMsgData.append("{");
        sbCodeSuccessMsgData.append("code:").append(code).append(",");
        sbCodeSuccessMsgData.append("success:").append(success).append(",");
        sbCodeSuccessMsgData.append("msg:").append(msg).append(",");
        sbCodeSuccessMsgData.append("data:").append(data).append("}");
        return sbCodeSuccessMsgData.toString();
    }

    public DeviceVersionListResp() {
    }


    public static class DataBean implements Serializable {
        /**
         * Set independently of deviceVersionList; nothing here keeps it equal to the list's size.
         */
        public int count;
        public List<DeviceVersionListBean> deviceVersionList;

        /**
         * Stores the raw list reference as given, with no copy and no element type check, while
         * the field and getter present it as List<DeviceVersionListBean>.
         */
        public DataBean(int count, List deviceVersionList) {
            this.count = count;
            this.deviceVersionList = deviceVersionList;
        }

        public int getCount() {return count;}

        public List<DeviceVersionListBean> getDeviceVersionList() {return deviceVersionList;}

        /**
         * Null or empty input gives []. Otherwise each element's toString is followed by a comma
         * and the final comma is cut, so two entries yield [{...},{...}]. A null entry in the list
         * throws NullPointerException.
         */
        public String listToString(List list) {
            if(list == null || list.size() == 0){
                return "[]";
            }

            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("[");
            for (Object object : list){
                stringBuffer.append(object.toString()).append(",");
            }
            // The early return guarantees the list is non-empty here, so at least one comma exists
            // and this delete removes only the trailing separator; for entries a and b the buffer
            // goes from [a,b, to [a,b.
            stringBuffer.delete(stringBuffer.length()-1,stringBuffer.length());
            stringBuffer.append("]");
            return stringBuffer.toString();
        }

        public void setCount(int count) {this.count = count;}

        public void setDeviceVersionList(List deviceVersionList) {this.deviceVersionList = deviceVersionList;}

        @Override
        public String toString() {
            StringBuilder sbCountDeviceVersionList = new StringBuilder();
            sbCountDeviceVersionList.append("{");
            sbCountDeviceVersionList.append("count:").append(count).append(",");
            // Each entry appears through DeviceVersionListBean.toString, so changing that method
            // changes this nested output as well.
            sbCountDeviceVersionList.append("deviceVersionList:").append(listToString(deviceVersionList)).append("}");
            return sbCountDeviceVersionList.toString();
        }

        public DataBean() {
        }


        /**
         * One device's entry: its id and current version, two boolean flags and optional upgrade
         * details. In the sample, the first entry has both flags false and no upgradeInfo, and the
         * second has both true with an upgradeInfo.
         */
        public static class DeviceVersionListBean implements Serializable {
            public boolean canBeUpgrade;
            public String deviceId;
            public String version;
            /**
             * Separate from canBeUpgrade; nothing here keeps the two flags in step.
             */
            public boolean upgrade;
            /**
             * Null when the reply omits it, as for the sample's first device; toString then writes
             * upgradeInfo:null.
             */
            public UpgradeInfoBean upgradeInfo;

            public DeviceVersionListBean(boolean canBeUpgrade, String deviceId, String version, boolean upgrade, UpgradeInfoBean upgradeInfo) {
                this.canBeUpgrade = canBeUpgrade;
                this.deviceId = deviceId;
                this.version = version;
                this.upgrade = upgrade;
                this.upgradeInfo = upgradeInfo;
            }

            public boolean getCanBeUpgrade() {return canBeUpgrade;}

            public String getDeviceId() {return deviceId;}

            public boolean getUpgrade() {return upgrade;}

            public UpgradeInfoBean getUpgradeInfo() {return upgradeInfo;}

            public String getVersion() {return version;}

            public void setCanBeUpgrade(boolean canBeUpgrade) {this.canBeUpgrade = canBeUpgrade;}

            public void setDeviceId(String deviceId) {this.deviceId = deviceId;}

            public void setUpgrade(boolean upgrade) {this.upgrade = upgrade;}

            public void setUpgradeInfo(UpgradeInfoBean upgradeInfo) {this.upgradeInfo = upgradeInfo;}

            public void setVersion(String version) {this.version = version;}

            @Override
            public String toString() {
                StringBuilder sbCanBeUpgradeDeviceIdVersionUpgradeUpgradeInfo = new StringBuilder();
                sbCanBeUpgradeDeviceIdVersionUpgradeUpgradeInfo.append("{");
                sbCanBeUpgradeDeviceIdVersionUpgradeUpgradeInfo.append("canBeUpgrade:").append(canBeUpgrade).append(",");
                sbCanBeUpgradeDeviceIdVersionUpgradeUpgradeInfo.append("deviceId:").append(deviceId).append(",");
                sbCanBeUpgradeDeviceIdVersionUpgradeUpgradeInfo.append("version:").append(version).append(",");
                sbCanBeUpgradeDeviceIdVersionUpgradeUpgradeInfo.append("upgrade:").append(upgrade).append(",");
                sbCanBeUpgradeDeviceIdVersionUpgradeUpgradeInfo.append("upgradeInfo:").append(upgradeInfo).append("}");
                return sbCanBeUpgradeDeviceIdVersionUpgradeUpgradeInfo.toString();
            }

            public DeviceVersionListBean() {
            }

        }
    }

    /**
     * Declared directly in DeviceVersionListResp, not inside DataBean, so other code names it
     * DeviceVersionListResp.UpgradeInfoBean. DeviceVersionListBean can use the simple name because
     * it sits inside the same outer class.
     */
    public static class UpgradeInfoBean implements Serializable {
        /**
         * version : v1.15.007
         * description :
         * packageSize : 12
         */

        public String version;
        /**
         * Absent from the sample reply, so it stays null unless the reply or a setter supplies it.
         */
        public String packageUrl;
        public String description;
        /**
         * Primitive int: an unset value reads 0, and this code fixes no unit for it.
         */
        public int packageSize;

        public UpgradeInfoBean(String version, String packageUrl, String description, int packageSize) {
            this.version = version;
            this.packageUrl = packageUrl;
            this.description = description;
            this.packageSize = packageSize;
        }

        public String getDescription() {return description;}

        public int getPackageSize() {return packageSize;}

        public String getPackageUrl() {return packageUrl;}

        public String getVersion() {return version;}

        public void setDescription(String description) {this.description = description;}

        public void setPackageSize(int packageSize) {this.packageSize = packageSize;}

        public void setPackageUrl(String packageUrl) {this.packageUrl = packageUrl;}

        public void setVersion(String version) {this.version = version;}

        @Override
        public String toString() {
            // Prints version, packageUrl, description and packageSize in that order. An empty
            // description, as in the sample, prints as description: followed directly by the
            // comma.
            StringBuilder sbVersionPackageUrlDescriptionPackageSize = new StringBuilder();
            sbVersionPackageUrlDescriptionPackageSize.append("{");
            sbVersionPackageUrlDescriptionPackageSize.append("version:").append(version).append(",");
            sbVersionPackageUrlDescriptionPackageSize.append("packageUrl:").append(packageUrl).append(",");
            sbVersionPackageUrlDescriptionPackageSize.append("description:").append(description).append(",");
            sbVersionPackageUrlDescriptionPackageSize.append("packageSize:").append(packageSize).append("}");
            return sbVersionPackageUrlDescriptionPackageSize.toString();
        }

        public UpgradeInfoBean() {
        }
    }
}
