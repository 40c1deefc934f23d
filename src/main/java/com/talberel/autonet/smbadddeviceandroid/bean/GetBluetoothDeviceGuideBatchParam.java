/*
 * Carries a list of device type and model pairs for a batch guide request. The field is typed to
 * GuideBatchGetListBean, but the constructor and setter accept a raw List, so element types are
 * checked only when an element is read as that type. toString formats the list through
 * listToString, while getUrlEncodedParam relies on the list's own toString, so the two outputs can
 * show the list differently.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetBluetoothDeviceGuideBatchParam implements Serializable {


    public GetBluetoothDeviceGuideBatchParam() {

    }

    /**
     * Assigns a raw List to a generic field without a check. Elements of another type compile, and
     * a ClassCastException appears later wherever code reads an element as GuideBatchGetListBean.
     */
    public GetBluetoothDeviceGuideBatchParam(List guideBatchGetList) {
        this.guideBatchGetList = guideBatchGetList;
    }

    public List<GuideBatchGetListBean> guideBatchGetList;

    public List<GuideBatchGetListBean> getGuideBatchGetList() {
        return this.guideBatchGetList;
    }

    public String getUrlEncodedParam() {
        // A null list yields "guideBatchGetList=null\n".
        return "guideBatchGetList=" + guideBatchGetList + "\n";
    }

    /**
     * Null or empty gives "[]". Otherwise each element's toString is appended with a comma, and
     * the last comma is cut, so two beans printing {a} and {b} give "[{a},{b}]". A null element
     * throws NullPointerException at its toString call.
     */
    public String listToString(List list) {
        if (list == null || list.size() == 0) {
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).toString()).append(",");
        }
        // drop the trailing separator
        sb.delete(sb.length() - 1, sb.length());
        sb.append("]");
        return sb.toString();
    }

    /**
     * Same unchecked raw assignment as the constructor.
     */
    public void setGuideBatchGetList(List guideBatchGetList) {
        this.guideBatchGetList = guideBatchGetList;
    }

    @Override
    public String toString() {
        return "{" +
                "guideBatchGetList:" + listToString(guideBatchGetList) +
                "}";
    }

    public static class GuideBatchGetListBean implements Serializable {

        public GuideBatchGetListBean() {

        }

        public GuideBatchGetListBean(String deviceType, String deviceModelValue) {
            this.deviceType = deviceType;
            this.deviceModelValue = deviceModelValue;
        }

        public String deviceType;
        public String deviceModelValue;

        public String getDeviceModelValue() {
            return this.deviceModelValue;
        }

        public String getDeviceType() {
            return this.deviceType;
        }

        public void setDeviceModelValue(String deviceModelValue) {
            this.deviceModelValue = deviceModelValue;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        @Override
        public String toString() {
            return "{" +
                    "deviceType:" + deviceType +
                    ",deviceModelValue:" + deviceModelValue +
                    "}";
        }
    }

}
