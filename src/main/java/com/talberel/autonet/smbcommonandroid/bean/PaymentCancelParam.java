/*
 * Holds the order number of a payment to cancel and renders it as one name=value line or a braced
 * debug string.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class PaymentCancelParam implements Serializable {

	public String orderNo;

	public PaymentCancelParam(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getUrlEncodedParam() {
		// Produces exactly one newline-terminated line, for example orderNo=A1\n.
		return  "orderNo" + "=" + orderNo + "\n";
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	@NonNull
	@Override
	public String toString() {
		return  "{" + "orderNo" + ":" + orderNo + "}";
	}

	public PaymentCancelParam() {}
}
