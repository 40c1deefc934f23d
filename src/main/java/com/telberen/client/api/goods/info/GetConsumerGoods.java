/*
 * Fetches grouped goods for an end user. The caller fills the three string filters in data, and
 * build() turns them into JSON for the goods.info.GetConsumerGoods call at that moment, so the
 * filters must be set first. The Response from createResponse() turns the reply into groups, and
 * each group holds its own list of good items.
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
 * 终端用户购买统一商品
 *
 */
public class GetConsumerGoods extends SaasApiRequest
{
	public RequestData data;
	
	public GetConsumerGoods()
	{
		data = new RequestData();
	}
	
	@Override
	public boolean build()
	{
		// All three RequestData fields are strings, so Gson's default settings drop any that are
		// null from the JSON instead of sending them as empty values.
		return buildSaasApi("goods.info.GetConsumerGoods", new Gson().toJson(data),"217731");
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
				// If parsing fails, the stack trace is printed and data keeps what it held before,
				// which is null on a fresh Response.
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
		public String goodsType;
		public String channelId;
		public String deviceId;
	}
		
	/**
	 * 解析数据类
	 *
	 */
	public static class ResponseData
	{
		public List<GroupItemsElement> groupItems;
	
		public ResponseData() {
			groupItems = new ArrayList<GroupItemsElement>();
		}
		
		public static class GroupItemsElement
		{
			public int groupId;
			public String groupName;
			public List<GoodItemsElement> goodItems;
			
			public GroupItemsElement() {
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
				public String serviceTime;
				public int isRenew;
				public String mainImg;
				public String labelImg;
				public String mainImg2;
				public String preferentialIcon;
				public String couponDisMoney;
				public String labels;
				public String goodsDescr;
				public String goodsType;
				public String combineType;
				public String combineGroupId;
			}
		}
	}
}
