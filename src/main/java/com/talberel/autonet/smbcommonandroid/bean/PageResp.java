/*
 * Models a paged reply. An envelope of code, msg and success wraps a DataBean that holds page
 * counters and a list of PageDataBean entries. Each entry describes one priced item with names,
 * prices, currency, period, ids, renewal and validity fields. All three levels are Serializable
 * with public fields and setters. Debug output nests downward: the envelope's toString calls
 * DataBean.toString, which formats the list through listToString, which in turn calls each entry's
 * toString.
 */
package com.talberel.autonet.smbcommonandroid.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

@Keep
public class PageResp implements Serializable {

	public String code;
	public String msg;
	/**
	 * Defaults to false when the no-arg constructor is used.
	 */
	public boolean success;
	public DataBean data;

	public PageResp(String code, String msg, boolean success, DataBean data) {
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

	@NonNull
	@Override
	public String toString() {
		// One call renders the whole tree, including every entry of the current page, through the
		// nested toString calls.
		return  "{" + "code" + ":" + code + "," + "msg" + ":" + msg + "," + "success" + ":" + success + "," + "data" + ":" + data + "}";
	}

	public PageResp() {}

	public static class DataBean implements Serializable {

		/**
		 * The page counters are strings, so any arithmetic on them needs parsing first, and a null
		 * or non-numeric value has to be handled at that point.
		 */
		public String	totalPage;
		public String	currentPage;
		public String	pageSize;
		public String	totalRows;
		public List<PageDataBean>	pageData;

		/**
		 * Prices, rates and dates are held as strings, while period, periodDay, automaticRenewal
		 * and effectiveType are ints that default to 0.
		 */
		public static class PageDataBean implements Serializable {

			public String	name;
			public String	nameI18nKey;
			public String	guidePrice;
			public String	discountRate;
			public String	price;
			public String	currency;
			public int		period;
			public int		periodDay;
			public String	periodUnit;
			public String	comboId;
			public String	productType;
			public String	goodsId;
			public int		automaticRenewal;
			/**
			 * A String here, although PageParam holds chargeType as an int, so comparing the two
			 * needs a conversion.
			 */
			public String	chargeType;
			public String	specType;
			public String	specAttributes;
			public String	effectiveTime;
			public String	expiredDate;
			public String	currencySymbol;
			public String	offerTags;
			public int		effectiveType;

			/**
			 * Parameters follow the field declaration order exactly; because many neighbouring
			 * ones are Strings, swapping two of them still compiles.
			 */
			public PageDataBean(String name, String nameI18nKey, String guidePrice, String discountRate, String price, String currency, int period, int periodDay, String periodUnit, String comboId, String productType, String goodsId, int automaticRenewal, String chargeType, String specType, String specAttributes, String effectiveTime, String expiredDate, String currencySymbol, String offerTags, int effectiveType) {
				this.name = name;
				this.nameI18nKey = nameI18nKey;
				this.guidePrice = guidePrice;
				this.discountRate = discountRate;
				this.price = price;
				this.currency = currency;
				this.period = period;
				this.periodDay = periodDay;
				this.periodUnit = periodUnit;
				this.comboId = comboId;
				this.productType = productType;
				this.goodsId = goodsId;
				this.automaticRenewal = automaticRenewal;
				this.chargeType = chargeType;
				this.specType = specType;
				this.specAttributes = specAttributes;
				this.effectiveTime = effectiveTime;
				this.expiredDate = expiredDate;
				this.currencySymbol = currencySymbol;
				this.offerTags = offerTags;
				this.effectiveType = effectiveType;
			}

			public int getAutomaticRenewal() {
				return automaticRenewal;
			}

			public String getChargeType() {
				return chargeType;
			}

			public String getComboId() {
				return comboId;
			}

			public String getCurrency() {
				return currency;
			}

			public String getCurrencySymbol() {
				return currencySymbol;
			}

			public String getDiscountRate() {
				return discountRate;
			}

			public String getEffectiveTime() {
				return effectiveTime;
			}

			public int getEffectiveType() {
				return effectiveType;
			}

			public String getExpiredDate() {
				return expiredDate;
			}

			public String getGoodsId() {
				return goodsId;
			}

			public String getGuidePrice() {
				return guidePrice;
			}

			public String getName() {
				return name;
			}

			public String getNameI18nKey() {
				return nameI18nKey;
			}

			public String getOfferTags() {
				return offerTags;
			}

			public int getPeriod() {
				return period;
			}

			public int getPeriodDay() {
				return periodDay;
			}

			public String getPeriodUnit() {
				return periodUnit;
			}

			public String getPrice() {
				return price;
			}

			public String getProductType() {
				return productType;
			}

			public String getSpecAttributes() {
				return specAttributes;
			}

			public String getSpecType() {
				return specType;
			}

			public void setAutomaticRenewal(int automaticRenewal) {
				this.automaticRenewal = automaticRenewal;
			}

			public void setChargeType(String chargeType) {
				this.chargeType = chargeType;
			}

			public void setComboId(String comboId) {
				this.comboId = comboId;
			}

			public void setCurrency(String currency) {
				this.currency = currency;
			}

			public void setCurrencySymbol(String currencySymbol) {
				this.currencySymbol = currencySymbol;
			}

			public void setDiscountRate(String discountRate) {
				this.discountRate = discountRate;
			}

			public void setEffectiveTime(String effectiveTime) {
				this.effectiveTime = effectiveTime;
			}

			public void setEffectiveType(int effectiveType) {
				this.effectiveType = effectiveType;
			}

			public void setExpiredDate(String expiredDate) {
				this.expiredDate = expiredDate;
			}

			public void setGoodsId(String goodsId) {
				this.goodsId = goodsId;
			}

			public void setGuidePrice(String guidePrice) {
				this.guidePrice = guidePrice;
			}

			public void setName(String name) {
				this.name = name;
			}

			public void setNameI18nKey(String nameI18nKey) {
				this.nameI18nKey = nameI18nKey;
			}

			public void setOfferTags(String offerTags) {
				this.offerTags = offerTags;
			}

			public void setPeriod(int period) {
				this.period = period;
			}

			public void setPeriodDay(int periodDay) {
				this.periodDay = periodDay;
			}

			public void setPeriodUnit(String periodUnit) {
				this.periodUnit = periodUnit;
			}

			public void setPrice(String price) {
				this.price = price;
			}

			public void setProductType(String productType) {
				this.productType = productType;
			}

			public void setSpecAttributes(String specAttributes) {
				this.specAttributes = specAttributes;
			}

			public void setSpecType(String specType) {
				this.specType = specType;
			}

			@NonNull
			@Override
			public String toString() {
				// Lists all 21 fields in declaration order, with ints as digits and unset strings
				// as null.
				return  "{" + "name" + ":" + name + "," + "nameI18nKey" + ":" + nameI18nKey + "," + "guidePrice" + ":" + guidePrice + "," + "discountRate" + ":" + discountRate + "," + "price" + ":" + price + "," + "currency" + ":" + currency + "," + "period" + ":" + period + "," + "periodDay" + ":" + periodDay + "," + "periodUnit" + ":" + periodUnit + "," + "comboId" + ":" + comboId + "," + "productType" + ":" + productType + "," + "goodsId" + ":" + goodsId + "," + "automaticRenewal" + ":" + automaticRenewal + "," + "chargeType" + ":" + chargeType + "," + "specType" + ":" + specType + "," + "specAttributes" + ":" + specAttributes + "," + "effectiveTime" + ":" + effectiveTime + "," + "expiredDate" + ":" + expiredDate + "," + "currencySymbol" + ":" + currencySymbol + "," + "offerTags" + ":" + offerTags + "," + "effectiveType" + ":" + effectiveType + "}";
			}

			public PageDataBean() {}
		}

		/**
		 * Takes a raw List and stores that same reference, not a copy, so later changes the caller
		 * makes to the list show up in this bean.
		 */
		public DataBean(String totalPage, String currentPage, String pageSize, String totalRows, List pageData) {
			this.totalPage = totalPage;
			this.currentPage = currentPage;
			this.pageSize = pageSize;
			this.totalRows = totalRows;
			this.pageData = pageData;
		}

		public String getCurrentPage() {
			return currentPage;
		}

		/**
		 * Returns the stored list itself, so modifying it changes this bean; it is null if the
		 * list was never set.
		 */
		public List<PageDataBean> getPageData() {
			return pageData;
		}

		public String getPageSize() {
			return pageSize;
		}

		public String getTotalPage() {
			return totalPage;
		}

		public String getTotalRows() {
			return totalRows;
		}

		/**
		 * Formats any list as [a,b,...] from each element's own toString, without changing the
		 * list.
		 */
		public String listToString(List list) {
			// Null and empty both short-circuit to []; otherwise the trailing-comma removal below
			// would delete the opening bracket.
			if (list == null || list.size() == 0) {
				return "[]";
			}

			StringBuffer sb = new StringBuffer();
			sb.append("[");
			// Each element is followed by a comma, so entries A and B build [A,B, before the last
			// comma is removed to give [A,B].
			for (Object o : list) {
				// Elements must be non-null, because toString is called on each one directly.
				sb.append(o.toString());
				sb.append(",");
			}
			// drop the trailing separator
			sb.delete(sb.length()-1, sb.length());
			sb.append("]");

			return sb.toString();
		}

		public void setCurrentPage(String currentPage) {
			this.currentPage = currentPage;
		}

		/**
		 * Like the constructor, it keeps the caller's list reference as given.
		 */
		public void setPageData(List pageData) {
			this.pageData = pageData;
		}

		public void setPageSize(String pageSize) {
			this.pageSize = pageSize;
		}

		public void setTotalPage(String totalPage) {
			this.totalPage = totalPage;
		}

		public void setTotalRows(String totalRows) {
			this.totalRows = totalRows;
		}

		@NonNull
		@Override
		public String toString() {
			// pageData goes through listToString, so a null list and an empty list both print [],
			// while the other unset fields print null.
			return  "{" + "totalPage" + ":" + totalPage + "," + "currentPage" + ":" + currentPage + "," + "pageSize" + ":" + pageSize + "," + "totalRows" + ":" + totalRows + "," + "pageData" + ":" + listToString(pageData) + "}";
		}

		public DataBean() {}
	}
}
