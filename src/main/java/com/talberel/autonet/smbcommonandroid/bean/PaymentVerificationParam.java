/*
 * Carries the details for verifying a payment: the payment source, the order number, a platform
 * transaction number, a token and a patchUnconsume flag. It renders them in a fixed order as
 * name=value lines or as a braced debug string. The boolean prints as true or false.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class PaymentVerificationParam implements Serializable {

	public String	paymentSource;
	public String	orderNo;
	public String	platformTransactionNo;
	public String	token;
	/**
	 * Primitive, so an instance from the no-arg constructor sends patchUnconsume=false unless it
	 * is set.
	 */
	public boolean patchUnconsume;

	public PaymentVerificationParam(String paymentSource, String orderNo, String platformTransactionNo, String token, boolean patchUnconsume) {
		this.paymentSource = paymentSource;
		this.orderNo = orderNo;
		this.platformTransactionNo = platformTransactionNo;
		this.token = token;
		this.patchUnconsume = patchUnconsume;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public boolean getPatchUnconsume() {
		return patchUnconsume;
	}

	public String getPaymentSource() {
		return paymentSource;
	}

	public String getPlatformTransactionNo() {
		return platformTransactionNo;
	}

	public String getToken() {
		return token;
	}

	public String getUrlEncodedParam() {
		// The token is concatenated like every other field, so the text carries it verbatim; token
		// t with patchUnconsume true ends in token=t\npatchUnconsume=true\n.
		return  "paymentSource" + "=" + paymentSource + "\n" + "orderNo" + "=" + orderNo + "\n" + "platformTransactionNo" + "=" + platformTransactionNo + "\n" + "token" + "=" + token + "\n" + "patchUnconsume" + "=" + patchUnconsume + "\n";
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setPatchUnconsume(boolean patchUnconsume) {
		this.patchUnconsume = patchUnconsume;
	}

	public void setPaymentSource(String paymentSource) {
		this.paymentSource = paymentSource;
	}

	public void setPlatformTransactionNo(String platformTransactionNo) {
		this.platformTransactionNo = platformTransactionNo;
	}

	public void setToken(String token) {
		this.token = token;
	}

	@NonNull
	@Override
	public String toString() {
		// Also includes the token in full, so the string carries it wherever it is written.
		return  "{" + "paymentSource" + ":" + paymentSource + "," + "orderNo" + ":" + orderNo + "," + "platformTransactionNo" + ":" + platformTransactionNo + "," + "token" + ":" + token + "," + "patchUnconsume" + ":" + patchUnconsume + "}";
	}

	public PaymentVerificationParam() {}
}
