package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：返回参类
 */
@Keep
public class QueryCloudStorageRightsResp implements Serializable{

    //code
    public String code;
    //success
    public boolean success;
    //msg
    public String msg;
    //data
    public List<DataBean> data;


    /**
     * data is a raw List stored by reference, so its element type is not checked here.
     */
    public QueryCloudStorageRightsResp(String code, boolean success, String msg, List data
    ) {
        this.code = code;
        this.success = success;
        this.msg = msg;
        this.data = data;
    }


    public String getCode() {
        return code;
    }


    public List<DataBean> getData() {
        return data;
    }


    public String getMsg() {
        return msg;
    }


    /**
     * Returns the primitive flag, which stays false on an object built with the no-arg constructor
     * until setSuccess or a field write changes it.
     */
    public boolean getSuccess() {
        return success;
    }


    /**
     * Null and empty lists both give "[]". Otherwise each element's toString is followed by a
     * comma, and the final comma is deleted before "]" closes the list. A null element throws
     * NullPointerException at obj.toString().
     */
    public String listToString(List list) {
        if(list ==null || list.size() == 0){
            return "[]";
        }
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for(Object obj:list){
            sb.append(obj.toString());
            sb.append(",");
        }
        // 去掉末尾的逗号
        sb.delete(sb.length()-1,sb.length());
        sb.append("]");
        return sb.toString();
    }


    public void setCode(String code) {
        this.code = code;
    }


    public void setData(List data) {
        this.data = data;
    }


    public void setMsg(String msg) {
        this.msg = msg;
    }


    public void setSuccess(boolean success) {
        this.success = success;
    }


    /**
     * For code "0", success true, msg "ok" and empty data the result is
     * "{code:0,success:true,msg:ok,data:[]}". A null data prints the same "data:[]", because
     * listToString maps null to "[]".
     */
    @Override
    public String toString() {
        StringBuilder sB = new StringBuilder();
        sB.append("{");
        sB.append("code:");
        sB.append(code);
        sB.append(",");
        sB.append("success:");
        sB.append(success);
        sB.append(",");
        sB.append("msg:");
        sB.append(msg);
        sB.append(",");
        sB.append("data:");
        sB.append(listToString(data));
        sB.append("}");
        return sB.toString();
    }


    public QueryCloudStorageRightsResp() {
    }


    /**
     * Mixes string, int and long fields. After the no-arg constructor the three numeric fields
     * start at 0, and toString prints them as 0, not "null", unlike the unset strings.
     */
    public static class DataBean implements Serializable{

        //设备id
        public String deviceId;
        //通道id
        public String channelId;
        //云存储服务时长
        public String historicalServiceDuration;
        //云存储过期服务时长
        public String expiredServiceDuration;
        //云存储服务到期日期
        public String historicalServiceDay;
        //过期云存储服务的到期日期
        public String expiredServiceDay;
        //云存储状态
        public int cloudStorageStatus;
        //云存储有效天数
        public int validDays;
        //云存储到期时间
        public long strategyEndTime;


        /**
         * Arguments are assigned in declaration order. The four service strings sit next to each
         * other as parameters, so two of them swapped at a call site still compile.
         */
        public DataBean(String deviceId, String channelId, String historicalServiceDuration, String expiredServiceDuration, String historicalServiceDay, String expiredServiceDay, int cloudStorageStatus, int validDays, long strategyEndTime
        ) {
            this.deviceId = deviceId;
            this.channelId = channelId;
            this.historicalServiceDuration = historicalServiceDuration;
            this.expiredServiceDuration = expiredServiceDuration;
            this.historicalServiceDay = historicalServiceDay;
            this.expiredServiceDay = expiredServiceDay;
            this.cloudStorageStatus = cloudStorageStatus;
            this.validDays = validDays;
            this.strategyEndTime = strategyEndTime;
        }


        public String getChannelId() {
            return channelId;
        }


        public int getCloudStorageStatus() {
            return cloudStorageStatus;
        }


        public String getDeviceId() {
            return deviceId;
        }


        public String getExpiredServiceDay() {
            return expiredServiceDay;
        }


        public String getExpiredServiceDuration() {
            return expiredServiceDuration;
        }


        public String getHistoricalServiceDay() {
            return historicalServiceDay;
        }


        public String getHistoricalServiceDuration() {
            return historicalServiceDuration;
        }


        public long getStrategyEndTime() {
            return strategyEndTime;
        }


        public int getValidDays() {
            return validDays;
        }


        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }


        public void setCloudStorageStatus(int cloudStorageStatus) {
            this.cloudStorageStatus = cloudStorageStatus;
        }


        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }


        public void setExpiredServiceDay(String expiredServiceDay) {
            this.expiredServiceDay = expiredServiceDay;
        }


        public void setExpiredServiceDuration(String expiredServiceDuration) {
            this.expiredServiceDuration = expiredServiceDuration;
        }


        public void setHistoricalServiceDay(String historicalServiceDay) {
            this.historicalServiceDay = historicalServiceDay;
        }


        public void setHistoricalServiceDuration(String historicalServiceDuration) {
            this.historicalServiceDuration = historicalServiceDuration;
        }


        public void setStrategyEndTime(long strategyEndTime) {
            this.strategyEndTime = strategyEndTime;
        }


        public void setValidDays(int validDays) {
            this.validDays = validDays;
        }


        /**
         * Prints all nine fields in declaration order as name:value pairs, comma-separated inside
         * braces. The ints and the long print as decimal numbers and null strings as "null", for
         * example "{deviceId:d1,channelId:c1,...,validDays:30,strategyEndTime:0}".
         */
        @Override
        public String toString() {
            StringBuilder sB = new StringBuilder();
            sB.append("{");
            sB.append("deviceId:");
            sB.append(deviceId);
            sB.append(",");
            sB.append("channelId:");
            sB.append(channelId);
            sB.append(",");
            sB.append("historicalServiceDuration:");
            sB.append(historicalServiceDuration);
            sB.append(",");
            sB.append("expiredServiceDuration:");
            sB.append(expiredServiceDuration);
            sB.append(",");
            sB.append("historicalServiceDay:");
            sB.append(historicalServiceDay);
            sB.append(",");
            sB.append("expiredServiceDay:");
            sB.append(expiredServiceDay);
            sB.append(",");
            sB.append("cloudStorageStatus:");
            sB.append(cloudStorageStatus);
            sB.append(",");
            sB.append("validDays:");
            sB.append(validDays);
            sB.append(",");
            sB.append("strategyEndTime:");
            sB.append(strategyEndTime);
            sB.append("}");
            return sB.toString();
        }


        /**
         * Leaves every string null and cloudStorageStatus, validDays and strategyEndTime at 0.
         */
        public DataBean() {
        }
    }
}
