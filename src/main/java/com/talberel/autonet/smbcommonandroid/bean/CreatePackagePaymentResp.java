/*
 * Models the response to creating a package payment order: a code, a message and a success flag
 * wrapping a data object. That data object's single orderDetail holds the order number, status,
 * expiry and creation times, total amount, currency and symbol, and two string identifiers for
 * account and profile. toString chains through the levels, with the outer one concatenating data,
 * which concatenates orderDetail, so one call prints every level. Unlike the request beans it has
 * no getUrlEncodedParam; every field is public with matching getters and setters, and no value is
 * validated or parsed here.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 创建套餐支付订单响应参数
 */
@Keep
public class CreatePackagePaymentResp implements Serializable {

    /**
     * The result code is kept as a string; this class never reads it, so its meaning comes from
     * whoever fills it.
     */
    public String code;
    public String msg;
    /**
     * Stored apart from code; nothing here keeps the two consistent, so callers read whichever
     * they need.
     */
    public boolean success;
    /**
     * The payload may be null, which toString prints as data:null, since string concatenation
     * renders a null reference as null.
     */
    public DataBean data;


    /**
     * Assigns the four values unchecked, in the order code, msg, success, data.
     */
    public CreatePackagePaymentResp(String code,
                            String msg,
                            boolean success,
                            DataBean data) {
        this.code = code;
        this.msg = msg;
        this.success = success;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Embeds data through string concatenation, which calls DataBean.toString and in turn
     * OrderDetailBean.toString, for example
     * {code:c,msg:m,success:true,data:{orderDetail:{orderNo:n,...}}}.
     */
    public String toString() {
        return "{" + "code:" + this.code +
                "," + "msg:" + this.msg +
                "," + "success:" + this.success +
                "," + "data:" + this.data +
                "}";
    }

    /**
     * Leaves success false and code, msg and data null until set.
     */
    public CreatePackagePaymentResp() {

    }

    /**
     * A wrapper whose only field is orderDetail, adding one level of nesting between the response
     * and the order.
     */
    public static class DataBean implements Serializable {

        /**
         * Reached as getData().getOrderDetail(); either step returns null if it was never set.
         */
        public OrderDetailBean orderDetail;


        public DataBean(OrderDetailBean orderDetail) {
            this.orderDetail = orderDetail;
        }

        public OrderDetailBean getOrderDetail() {
            return orderDetail;
        }

        public void setOrderDetail(OrderDetailBean orderDetail) {
            this.orderDetail = orderDetail;
        }

        /**
         * A null orderDetail prints as {orderDetail:null}.
         */
        public String toString() {
            return "{" + "orderDetail:" + this.orderDetail +
                    "}";
        }

        public DataBean() {

        }
    }

    /**
     * Order fields as received: orderStatus is an int, the two times are longs and totalAmount is
     * a float, none of them converted or checked here.
     */
    public static class OrderDetailBean implements Serializable {

        /**
         * 订单号
         */
        public String orderNo;
        /**
         * 订单状态
         */
        public int orderStatus;
        /**
         * 订单过期时间
         */
        public long expireTime;
        /**
         * 订单创建时间
         */
        public long createTime;
        /**
         * 订单支付总金额
         */
        public float totalAmount;
        /**
         * 订单对应的货币币种
         */
        public String currency;
        /**
         * 订单对应的货币币种的符号
         */
        public String currencySymbol;
        /**
         * 混淆后的账号标识
         */
        public String obfuscatedAccountId;
        /**
         * 混淆后的profile标识
         */
        public String obfuscatedProfileId;


        /**
         * Takes all nine values in declaration order and stores them unchanged; the numeric
         * arguments are primitives, so only the strings can be null.
         */
        public OrderDetailBean(String orderNo,
                                int orderStatus,
                                long expireTime,
                                long createTime,
                                float totalAmount,
                                String currency,
                                String currencySymbol,
                                String obfuscatedAccountId,
                                String obfuscatedProfileId) {
            this.orderNo = orderNo;
            this.orderStatus = orderStatus;
            this.expireTime = expireTime;
            this.createTime = createTime;
            this.totalAmount = totalAmount;
            this.currency = currency;
            this.currencySymbol = currencySymbol;
            this.obfuscatedAccountId = obfuscatedAccountId;
            this.obfuscatedProfileId = obfuscatedProfileId;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getCurrency() {
            return currency;
        }

        public String getCurrencySymbol() {
            return currencySymbol;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public String getObfuscatedAccountId() {
            return obfuscatedAccountId;
        }

        public String getObfuscatedProfileId() {
            return obfuscatedProfileId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public float getTotalAmount() {
            return totalAmount;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setCurrencySymbol(String currencySymbol) {
            this.currencySymbol = currencySymbol;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public void setObfuscatedAccountId(String obfuscatedAccountId) {
            this.obfuscatedAccountId = obfuscatedAccountId;
        }

        public void setObfuscatedProfileId(String obfuscatedProfileId) {
            this.obfuscatedProfileId = obfuscatedProfileId;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setTotalAmount(float totalAmount) {
            this.totalAmount = totalAmount;
        }

        /**
         * Prints all nine fields in declaration order; the longs print as plain digits and the
         * float goes through Float.toString, so 12.5f prints as 12.5 and 1.0E7f prints in exponent
         * form.
         */
        public String toString() {
            return "{" + "orderNo:" + this.orderNo +
                    "," + "orderStatus:" + this.orderStatus +
                    "," + "expireTime:" + this.expireTime +
                    "," + "createTime:" + this.createTime +
                    "," + "totalAmount:" + this.totalAmount +
                    "," + "currency:" + this.currency +
                    "," + "currencySymbol:" + this.currencySymbol +
                    "," + "obfuscatedAccountId:" + this.obfuscatedAccountId +
                    "," + "obfuscatedProfileId:" + this.obfuscatedProfileId +
                    "}";
        }

        /**
         * Numeric fields start at zero and strings at null until the setters run.
         */
        public OrderDetailBean() {

        }
    }
}
