/*
 * Bundles the filters and paging values of a paged query: spec type, country code, charge type,
 * device model, page number, page size and a timezone offset. It renders them as name=value lines
 * or a braced debug string. The numeric fields are primitives, so they always print as digits and
 * default to 0 under the no-arg constructor.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class PageParam implements Serializable {

	public String	specType;
	public String	countryCode;
	public int		chargeType;
	/**
	 * No range check is made here, so zero or negative page numbers and sizes are passed on
	 * unchanged.
	 */
	public int		pageNum;
	public int		pageSize;
	public String	deviceModel;
	/**
	 * A plain int with no unit attached in this class; it is sent as its decimal text.
	 */
	public int		timezoneOffset;

	public PageParam(String specType, String countryCode, int chargeType, int pageNum, int pageSize, String deviceModel, int timezoneOffset) {
		this.specType = specType;
		this.countryCode = countryCode;
		this.chargeType = chargeType;
		this.pageNum = pageNum;
		this.pageSize = pageSize;
		this.deviceModel = deviceModel;
		this.timezoneOffset = timezoneOffset;
	}

	public int getChargeType() {
		return chargeType;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public int getPageNum() {
		return pageNum;
	}

	public int getPageSize() {
		return pageSize;
	}

	public String getSpecType() {
		return specType;
	}

	public int getTimezoneOffset() {
		return timezoneOffset;
	}

	public String getUrlEncodedParam() {
		// Ints are converted by ordinary string concatenation, so pageNum 2 and pageSize 20 give
		// the lines pageNum=2 and pageSize=20, while a null string field gives name=null.
		return  "specType" + "=" + specType + "\n" + "countryCode" + "=" + countryCode + "\n" + "chargeType" + "=" + chargeType + "\n" + "pageNum" + "=" + pageNum + "\n" + "pageSize" + "=" + pageSize + "\n" + "deviceModel" + "=" + deviceModel + "\n" + "timezoneOffset" + "=" + timezoneOffset + "\n";
	}

	public void setChargeType(int chargeType) {
		this.chargeType = chargeType;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setSpecType(String specType) {
		this.specType = specType;
	}

	public void setTimezoneOffset(int timezoneOffset) {
		this.timezoneOffset = timezoneOffset;
	}

	@NonNull
	@Override
	public String toString() {
		return  "{" + "specType" + ":" + specType + "," + "countryCode" + ":" + countryCode + "," + "chargeType" + ":" + chargeType + "," + "pageNum" + ":" + pageNum + "," + "pageSize" + ":" + pageSize + "," + "deviceModel" + ":" + deviceModel + "," + "timezoneOffset" + ":" + timezoneOffset + "}";
	}

	public PageParam() {}
}
