package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 取消托管
 */
@Keep
public class CancelTrusteeshipParam implements Serializable{
    /**
     * （必填，1-取消托管，2-取消借用）
     */
    public String operateType;
    /**
     * （必填）
     */
    public String handleType;
    /**
     * planSn/区域ID（必填）
     */
    public String siteId;
    /**
     * 目标产品类型（必填）
     */
    public String toProductType;
    /**
     * 原因（必填）
     */
    public String reason;
    /**
     * 目标companyId（必填）
     */
    public String toCompanyId;
    /**
     * 来源产品类型（必填）
     */
    public String fromProductType;
    /**
     * 是否保全历史数据  1 是  2 否  （不填默认为2）
     */
    public String retainFlag;

    /**
     * Every field starts null, retainFlag included. The default of 2 mentioned on that field is
     * not applied here.
     */
    public CancelTrusteeshipParam() {

    }

    /**
     * Eight string arguments in field order: operateType, handleType, siteId, toProductType,
     * reason, toCompanyId, fromProductType, retainFlag. Because all are strings, a swapped pair
     * still compiles.
     */
    public CancelTrusteeshipParam(String operateType, String handleType, String siteId, String toProductType, String reason, String toCompanyId, String fromProductType, String retainFlag) {
        this.operateType = operateType;
        this.handleType = handleType;
        this.siteId = siteId;
        this.toProductType = toProductType;
        this.reason = reason;
        this.toCompanyId = toCompanyId;
        this.fromProductType = fromProductType;
        this.retainFlag = retainFlag;
    }

    /**
     * 获取 （必填，1-取消托管，2-取消借用）
     * @return （必填，1-取消托管，2-取消借用）
     */
    public String getOperateType() {
        return operateType;
    }

    /**
     * 获取 （必填）
     * @return （必填）
     */
    public String getHandleType() {
        return handleType;
    }

    /**
     * 获取 planSn/区域ID（必填）
     * @return planSn/区域ID（必填）
     */
    public String getSiteId() {
        return siteId;
    }

    /**
     * 获取 目标产品类型（必填）
     * @return 目标产品类型（必填）
     */
    public String getToProductType() {
        return toProductType;
    }

    /**
     * 获取 原因（必填）
     * @return 原因（必填）
     */
    public String getReason() {
        return reason;
    }

    /**
     * 获取 目标companyId（必填）
     * @return 目标companyId（必填）
     */
    public String getToCompanyId() {
        return toCompanyId;
    }

    /**
     * 获取 来源产品类型（必填）
     * @return 来源产品类型（必填）
     */
    public String getFromProductType() {
        return fromProductType;
    }

    /**
     * 获取 是否保全历史数据  1 是  2 否  （不填默认为2）
     * @return 是否保全历史数据  1 是  2 否  （不填默认为2）
     */
    public String getRetainFlag() {
        return retainFlag;
    }

    /**
     * 设置 （必填，1-取消托管，2-取消借用）
     * @param operateType （必填，1-取消托管，2-取消借用）
     */
    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    /**
     * 设置 （必填）
     * @param handleType （必填）
     */
    public void setHandleType(String handleType) {
        this.handleType = handleType;
    }

    /**
     * 设置 planSn/区域ID（必填）
     * @param siteId planSn/区域ID（必填）
     */
    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    /**
     * 设置 目标产品类型（必填）
     * @param toProductType 目标产品类型（必填）
     */
    public void setToProductType(String toProductType) {
        this.toProductType = toProductType;
    }

    /**
     * 设置 原因（必填）
     * @param reason 原因（必填）
     */
    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * 设置 目标companyId（必填）
     * @param toCompanyId 目标companyId（必填）
     */
    public void setToCompanyId(String toCompanyId) {
        this.toCompanyId = toCompanyId;
    }

    /**
     * 设置 来源产品类型（必填）
     * @param fromProductType 来源产品类型（必填）
     */
    public void setFromProductType(String fromProductType) {
        this.fromProductType = fromProductType;
    }

    /**
     * 设置 是否保全历史数据  1 是  2 否  （不填默认为2）
     * @param retainFlag 是否保全历史数据  1 是  2 否  （不填默认为2）
     */
    public void setRetainFlag(String retainFlag) {
        this.retainFlag = retainFlag;
    }

    /**
     * 返回对象字符串
     * @return
     */
    @Override
    public String toString() {
        // Same field order as the constructor and getUrlEncodedParam; keep all three in step.
        return "{"
                + "operateType:" + operateType
                + ",handleType:" + handleType
                + ",siteId:" + siteId
                + ",toProductType:" + toProductType
                + ",reason:" + reason
                + ",toCompanyId:" + toCompanyId
                + ",fromProductType:" + fromProductType
                + ",retainFlag:" + retainFlag + "}";
    }

    /**
     * Writes all eight fields in declaration order, one key=value line each, even when they are
     * unset. Values are appended as they are, without escaping.
     */
    public String getUrlEncodedParam() {
        StringBuilder sb = new StringBuilder();
        // operateType is text, e.g. 1 or 2 as listed on the field, not an int.
        sb.append("operateType=").append(operateType).append("\n");
        sb.append("handleType=").append(handleType).append("\n");
        sb.append("siteId=").append(siteId).append("\n");
        sb.append("toProductType=").append(toProductType).append("\n");
        sb.append("reason=").append(reason).append("\n");
        sb.append("toCompanyId=").append(toCompanyId).append("\n");
        sb.append("fromProductType=").append(fromProductType).append("\n");
        // Written even when null, so an unset flag goes out as retainFlag=null rather than being
        // left off.
        sb.append("retainFlag=").append(retainFlag).append("\n");
        return sb.toString();
    }

}
