/*
 * Response listing a device's ringtones: data pairs an int ringIndex with a list of entries, each
 * carrying an int index plus name, type, state and ringMode as strings. No code here links
 * ringIndex to an entry's index, so any matching is left to callers. Every class is Serializable
 * and its nested types are static, so a DataBean or ListBean can be serialized on its own.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class GetDeviceRingtonListResp implements Serializable {
    public String code;
    public boolean success;
    public String msg;
    public DataBean data;

    public GetDeviceRingtonListResp() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * An int, so it reads 0 when never set; a value set to 0 and a missing value look the
         * same.
         */
        public int ringIndex;
        public List<ListBean> list;

        public DataBean() {
        }

        public int getRingIndex() {
            return ringIndex;
        }

        public void setRingIndex(int ringIndex) {
            this.ringIndex = ringIndex;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * The strings here carry no check of form or allowed values, so callers compare them as
         * text.
         */
        public static class ListBean implements Serializable {
            /**
             * Like ringIndex it defaults to 0, so an unset entry and the entry at index 0 cannot
             * be told apart.
             */
            public int index;
            public String name;
            public String type;
            public String state;
            public String ringMode;

            public ListBean() {
            }

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getRingMode() {
                return ringMode;
            }

            public void setRingMode(String ringMode) {
                this.ringMode = ringMode;
            }
        }
    }
}
