/*
 * Holds the outcome of adding channels: a list of index strings and a list of ResultListBean
 * entries. Each entry has a boolean result, a channel id, an error code and a connection state.
 * Both lists are kept by reference, and nothing here checks that they match in length or order.
 */
package com.talberel.autonet.smbadddeviceandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName SmbChannelAddDto
 */

@Keep
public class SmbChannelAddDto implements Serializable {

    public List<String> indexList;

    public List<ResultListBean> resultList;

    /**
     * Takes resultList before indexList, the reverse of the field order; the two lists have
     * different element types, so passing them the other way round fails to compile.
     */
    public SmbChannelAddDto(List<ResultListBean> resultList, List<String> indexList) {
        this.resultList = resultList;
        this.indexList = indexList;
    }

    public List<String> getIndexList() {
        return this.indexList;
    }

    public List<ResultListBean> getResultList() {
        return this.resultList;
    }

    public void setIndexList(List<String> indexList) {
        this.indexList = indexList;
    }

    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    public SmbChannelAddDto() {}

    /**
     * @ClassName ResultListBean
     */
    public static class ResultListBean implements Serializable {
        public String channelId;

        public String connectionState;

        public String errorCode;

        public boolean result;

        /**
         * The boolean comes first, then three Strings in the order channelId, errorCode,
         * connectionState; those three can be swapped without a compile error.
         */
        public ResultListBean(boolean result, String channelId, String errorCode, String connectionState) {
            this.result = result;
            this.channelId = channelId;
            this.errorCode = errorCode;
            this.connectionState = connectionState;
        }

        public String getChannelId() {
            return this.channelId;
        }

        public String getConnectionState() {
            return this.connectionState;
        }

        public String getErrorCode() {
            return this.errorCode;
        }

        public boolean getResult() {
            return this.result;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public void setConnectionState(String connectionState) {
            this.connectionState = connectionState;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public void setResult(boolean result) {
            this.result = result;
        }

        /**
         * Leaves the three strings null, and getResult returns false for an entry that was never
         * filled in.
         */
        public ResultListBean() {}
    }
}
