/*
 * Fetches grouped goods for the goods.info.GetStorageStrategyGoods call. The caller sets channelId
 * and deviceId on data, and build() serializes them. The Response from createResponse() maps the
 * reply into groups with their type, activity and display fields. Each group holds good items with
 * prices, remainDay and preferential details.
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
 * 存储策略用户购买统一商品
 *
 */
public class GetStorageStrategyGoods extends SaasApiRequest
{
	public RequestData data;
	
	public GetStorageStrategyGoods()
	{
		data = new RequestData();
	}
	
	@Override
	public boolean build()
	{
		// Set channelId and deviceId before this call, because the JSON is produced here. Gson
		// leaves out any field that is null.
		return buildSaasApi("goods.info.GetStorageStrategyGoods", new Gson().toJson(data),"223939");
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
				// The whole JSONObject is turned back into text and read by Gson. The groupItems
				// key must therefore sit at the top level of the object passed in, and keys with
				// no matching field are ignored.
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
			public String groupType;
			public String isActivity;
			public String displayType;
			public List<GoodItemsElement> goodItems;
			
			public GroupItemsElement() {
				goodItems = new ArrayList<GoodItemsElement>();
			}

			public static class GoodItemsElement
			{
				public int goodId;
				public String goodName;
				public int goodsTypeId;
				public String mktPrice;
				public String salePrice;
				public String serviceTime;
				public int isRenew;
				public String mainImg;
				public String mainImg2;
				public String labelImg;
				public String preferentialIcon;
				public String remainDay;
				public int preferentialPeriod;
				public String preferentialPrice;
				public String combineType;
				public String combineGroupId;
				public String couponDisMoney;
			}
		}
	}
}
