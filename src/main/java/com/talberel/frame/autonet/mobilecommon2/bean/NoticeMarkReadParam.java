/*
 * Carries a notice id and a product type as request parameters, giving them as key=value lines
 * through getUrlEncodedParam or as braced text through toString.
 */
package com.talberel.frame.autonet.mobilecommon2.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class NoticeMarkReadParam implements Serializable {

    public String noticeId;
    public String productType;

    public NoticeMarkReadParam(String noticeId, String productType) {
        this.noticeId = noticeId;
        this.productType = productType;
    }

    public NoticeMarkReadParam() {
    }
    /**
     * 消息ID
     */
    public String getNoticeId() {
        return noticeId;
    }

    /**
     * 产品类型
     */
    public String getProductType() {
        return productType;
    }

    /**
     * Each pair ends with a newline, so the result has two lines; for noticeId 12 and productType
     * A it is noticeId=12 and productType=A, each followed by a newline. A null field appears as
     * null.
     */
    public String getUrlEncodedParam() {
        return "noticeId=" + noticeId + "\n" + "productType=" + productType + "\n";
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
    @Override
    public String toString(){
        return "{"+"noticeId:"+noticeId+",productType:"+productType+"}";
    }
}
