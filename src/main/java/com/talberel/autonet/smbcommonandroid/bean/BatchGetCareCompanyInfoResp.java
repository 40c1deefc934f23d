/*
 * Models a reply made of an int code and a data object whose list pairs a device id and a begin
 * time with a company record. The nesting runs Resp, then DataBean, then a list of
 * DeviceCareCompanyInfoListBean, then CompanyInfoBean, and CompanyInfoBean sits directly in the
 * outer class rather than inside DataBean. toString walks the same path: each level appends its
 * own fields, and DataBean formats its list through listToString, which calls each entry's
 * toString in turn. Every nested class implements Serializable, so a whole reply can be written by
 * Java serialization.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class BatchGetCareCompanyInfoResp implements Serializable {
    /**
     * The field is a primitive int, so an instance built with the empty constructor reports 0
     * until setCode is called.
     */
    public int code;
    /**
     * This stays null when the object is created through the empty constructor, and toString then
     * prints "data:null" instead of failing.
     */
    public DataBean data;

    public BatchGetCareCompanyInfoResp(int code, DataBean data) {
        this.code = code;
        this.data = data;
    }

    public BatchGetCareCompanyInfoResp() {}

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
      // Appending data calls DataBean.toString, so the output nests the list and the company
      // records, for example "{code:0,data:{deviceCareCompanyInfoList:[]}}" for an empty list.
      StringBuilder sb = new StringBuilder();
      sb.append("{");
        sb.append("code:").append(code);
        sb.append(",data:").append(data);
        sb.append("}");
      return sb.toString();
    }

    /**
     * The class is static, so it can be created without an outer instance. It must be
     * Serializable, because Java serialization of a reply whose data is non-null would otherwise
     * throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        public List<DeviceCareCompanyInfoListBean> deviceCareCompanyInfoList;

        /**
         * The parameter is a raw List, so the element type is not checked here; elements are
         * treated as DeviceCareCompanyInfoListBean only when they are read through the typed
         * field.
         */
        public DataBean(List deviceCareCompanyInfoList) {
            this.deviceCareCompanyInfoList = deviceCareCompanyInfoList;
        }

        public DataBean() {}

        public List<DeviceCareCompanyInfoListBean> getDeviceCareCompanyInfoList() {
            return deviceCareCompanyInfoList;
        }

        public void setDeviceCareCompanyInfoList(List deviceCareCompanyInfoList) {
            this.deviceCareCompanyInfoList = deviceCareCompanyInfoList;
        }

        @Override
        public String toString() {
          StringBuilder sb = new StringBuilder();
          sb.append("{");
            sb.append("deviceCareCompanyInfoList:").append(listToString(deviceCareCompanyInfoList));
            sb.append("}");
          return sb.toString();
        }
        /**
         * Builds "[e1,e2,...]" from each element's toString. A null or empty list gives "[]", and
         * a null element throws NullPointerException at o.toString().
         */
        public String listToString(List list) {
            if (list == null || list.size() == 0) {
                return "[]";
            }
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            // Each element is followed by a comma, so for two entries x and y the buffer reads
            // "[x,y," before the trailing comma is removed.
            for (Object o : list) {
                String temp = o.toString();
                sb.append(temp);
                sb.append(",");
            }
            // drop the trailing comma
            sb.delete(sb.length() - 1, sb.length());
            // The delete before this line is reached only when the list has at least one element,
            // so there is always a comma to remove, and the result is "[x,y]".
            sb.append("]");
            return sb.toString();
        }

        /**
         * One list entry that holds a device id string and a begin time string together with the
         * company record, which toString prints inline.
         */
        public static class DeviceCareCompanyInfoListBean implements Serializable {
            public String deviceId;
            public String beginTime;
            /**
             * This may be null, in which case toString prints "companyInfo:null".
             */
            public CompanyInfoBean companyInfo;

            public DeviceCareCompanyInfoListBean(String deviceId, String beginTime, CompanyInfoBean companyInfo) {
                this.deviceId = deviceId;
                this.beginTime = beginTime;
                this.companyInfo = companyInfo;
            }

            public DeviceCareCompanyInfoListBean() {}

            public String getBeginTime() {
                return beginTime;
            }

            public CompanyInfoBean getCompanyInfo() {
                return companyInfo;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public void setCompanyInfo(CompanyInfoBean companyInfo) {
                this.companyInfo = companyInfo;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            @Override
            public String toString() {
              // The output nests the company record, for example
              // "{deviceId:d1,beginTime:null,companyInfo:{companyId:...}}".
              StringBuilder sb = new StringBuilder();
              sb.append("{");
                sb.append("deviceId:").append(deviceId);
                sb.append(",beginTime:").append(beginTime);
                sb.append(",companyInfo:").append(companyInfo);
                sb.append("}");
              return sb.toString();
            }

        }

    }

    /**
     * Declared on the outer class but used as the type of
     * DeviceCareCompanyInfoListBean.companyInfo, which resolves it by simple name from the
     * enclosing scope; moving the class means updating that reference.
     */
    public static class CompanyInfoBean implements Serializable {
        public String companyId;
        public String companyName;
        public String companyAccount;
        public String companyLogo;
        public String companyAddress;
        public String companyPhone;
        public String logoColor;
        public String companyDesc;
        /**
         * Unlike the string fields this is a primitive int, so it defaults to 0 rather than null
         * and toString prints it as a number.
         */
        public int coBranding;
        public String desc;

        public CompanyInfoBean(String companyId, String companyName, String companyAccount, String companyLogo, String companyAddress, String companyPhone, String logoColor, String companyDesc, int coBranding, String desc) {
            this.companyId = companyId;
            this.companyName = companyName;
            this.companyAccount = companyAccount;
            this.companyLogo = companyLogo;
            this.companyAddress = companyAddress;
            this.companyPhone = companyPhone;
            this.logoColor = logoColor;
            this.companyDesc = companyDesc;
            this.coBranding = coBranding;
            this.desc = desc;
        }

        public CompanyInfoBean() {}

        public int getCoBranding() {
            return coBranding;
        }

        public String getCompanyAccount() {
            return companyAccount;
        }

        public String getCompanyAddress() {
            return companyAddress;
        }

        public String getCompanyDesc() {
            return companyDesc;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getCompanyLogo() {
            return companyLogo;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyPhone() {
            return companyPhone;
        }

        public String getDesc() {
            return desc;
        }

        public String getLogoColor() {
            return logoColor;
        }

        public void setCoBranding(int coBranding) {
            this.coBranding = coBranding;
        }

        public void setCompanyAccount(String companyAccount) {
            this.companyAccount = companyAccount;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public void setCompanyDesc(String companyDesc) {
            this.companyDesc = companyDesc;
        }

        public void setCompanyId(String companyId) {
            this.companyId = companyId;
        }

        public void setCompanyLogo(String companyLogo) {
            this.companyLogo = companyLogo;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCompanyPhone(String companyPhone) {
            this.companyPhone = companyPhone;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setLogoColor(String logoColor) {
            this.logoColor = logoColor;
        }

        @Override
        public String toString() {
          // Prints all ten fields in declaration order, with unset strings as "null" and
          // coBranding as 0, so a fresh instance gives
          // "{companyId:null,companyName:null,...,coBranding:0,desc:null}".
          StringBuilder sb = new StringBuilder();
          sb.append("{");
            sb.append("companyId:").append(companyId);
            sb.append(",companyName:").append(companyName);
            sb.append(",companyAccount:").append(companyAccount);
            sb.append(",companyLogo:").append(companyLogo);
            sb.append(",companyAddress:").append(companyAddress);
            sb.append(",companyPhone:").append(companyPhone);
            sb.append(",logoColor:").append(logoColor);
            sb.append(",companyDesc:").append(companyDesc);
            sb.append(",coBranding:").append(coBranding);
            sb.append(",desc:").append(desc);
            sb.append("}");
          return sb.toString();
        }

    }

}
