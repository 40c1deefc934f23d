/*
 * Collects the values for a payment request: a payment source, an order number, a terminal id and
 * a boolean lock flag. With the no-argument constructor the strings start as null and lock starts
 * as false. All four fields render either as name=value lines or as a braced string.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ToPayParam implements Serializable {
    /**
     * paymentSource : SMBAPP
     * lock : true
     */

    public String paymentSource;
    public String orderNo;
    public String terminalId;
    public boolean lock;

    public ToPayParam(String paymentSource, String orderNo, String terminalId, boolean lock) {
        this.paymentSource = paymentSource;
        this.orderNo = orderNo;
        this.terminalId = terminalId;
        this.lock = lock;
    }

    public ToPayParam() {
    }

    /**
     * lock is a primitive, so it is never null and prints as true or false in both text forms.
     */
    public boolean getLock() {
        return lock;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPaymentSource() {
        return paymentSource;
    }

    public String getTerminalId() {
        return terminalId;
    }

    /**
     * Emits four newline-terminated lines in the order paymentSource, orderNo, terminalId, lock.
     * For example, lock true makes the last line lock=true.
     */
    public String getUrlEncodedParam() {
        StringBuilder temp = new StringBuilder();
        temp.append("paymentSource=" + paymentSource + "\n");
        temp.append("orderNo=" + orderNo + "\n");
        temp.append("terminalId=" + terminalId + "\n");
        temp.append("lock=" + lock + "\n");
        return temp.toString();
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPaymentSource(String paymentSource) {
        this.paymentSource = paymentSource;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    @Override
    public String toString() {
        StringBuilder temp = new StringBuilder();
        temp.append("{");
        temp.append("paymentSource:" + paymentSource + "," + "orderNo:" + orderNo + "," + "terminalId:" + terminalId + "," + "lock:" + lock);
        temp.append("}");
        return temp.toString();
    }

}
