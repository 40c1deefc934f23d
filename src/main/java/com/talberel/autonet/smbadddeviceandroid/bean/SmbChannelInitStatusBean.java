/*
 * Holds a status string and a list of records, each giving a mac, an init value and an error
 * value, all as Strings.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class SmbChannelInitStatusBean implements Serializable {
    public String status;
    /**
     * Stored by reference. Callers that iterate it must allow for null, which is what the
     * no-argument constructor leaves.
     */
    public List<ListBean> list;

    public SmbChannelInitStatusBean(String status, List<ListBean> list) {
        this.status = status;
        this.list = list;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getStatus() {
        return status;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public SmbChannelInitStatusBean() {
    }

    /**
     * A separate class from SmbChannelInitBean.ListBean despite the same simple name, so code
     * using both must qualify each by its outer class.
     */
    public static class ListBean implements Serializable {
        public String mac;
        public String init;
        public String error;

        public ListBean(String mac, String init, String error) {
            this.mac = mac;
            this.init = init;
            this.error = error;
        }

        public String getError() {
            return error;
        }

        public String getInit() {
            return init;
        }

        public String getMac() {
            return mac;
        }

        public void setError(String error) {
            this.error = error;
        }

        public void setInit(String init) {
            this.init = init;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }


        public ListBean() {
        }
    }
}
