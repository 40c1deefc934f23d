/*
 * Asks for the goods.info.GetChargeGoods items for one goods type. The caller sets data.goodsType,
 * then build() serializes that RequestData with Gson and passes it to buildSaasApi with the method
 * name. The Response from createResponse() parses the reply into a limNum value and a list of good
 * items.
 */
package com.telberen.client.api.goods.info;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 收费商品建议
 *
 */
public class GetChargeGoods extends SaasApiRequest
{
	public RequestData data;
	
	public GetChargeGoods()
	{
		data = new RequestData();
	}
	
	@Override
	public boolean build()
	{
		// Gson leaves out null fields but always writes int fields, so an unset goodsType is sent
		// as 0. Set it before this call, because the JSON is made here and later changes are not
		// in it.
		return buildSaasApi("goods.info.GetChargeGoods", new Gson().toJson(data),"223939");
	}

	@Override
	public TelberenResponse createResponse()
	{
		return new Response();
	}

	/**
	 * 回调函数类
	 *
	 */
	public static class Response extends SaasApiResponse 
	{
		public ResponseData data;
	
		@Override
		public void parseData(JSONObject wholeJson)
		{
			Gson gson = new Gson();
			try {
				data = gson.fromJson(wholeJson.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 请求参数类
	 *
	 */
	public static class RequestData
	{
		public int goodsType;
	}
		
	/**
	 * 解析数据类
	 *
	 */
	public static class ResponseData
	{
		public int limNum;
		public List<GoodItemsElement> goodItems;
		
		public ResponseData() {
			// Gson builds ResponseData through this constructor, so a reply without goodItems
			// leaves an empty list rather than null.
			goodItems = new ArrayList<GoodItemsElement>();
		}
		
		public static class GoodItemsElement
		{
			public int goodId;
			public String goodName;
			public String mktPrice;
			public String salePrice;
			public String preferentialPrice;
			public int preferentialPeriod;
			public String purchasedDays;
			public String serviceTime;
			public String serviceCount;
			public int isRenew;
			public String mainImg;
			public String labelImg;
			public String mainImg2;
			public String preferentialIcon;
			public int goodsTypeId;
		}
	}
}
