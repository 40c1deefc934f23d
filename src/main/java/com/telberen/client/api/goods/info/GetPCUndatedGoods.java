/*
 * Looks up goods by name for the goods.info.GetPCUndatedGoods call. build() serializes
 * data.goodName, and the Response parses the reply into the entry's id, name and brief. The reply
 * also carries its specification values and a list of goods with price, store and freez fields.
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
 * 大后台用户获取无日期指定商品
 *
 */
public class GetPCUndatedGoods extends SaasApiRequest
{
	public RequestData data;
	
	public GetPCUndatedGoods()
	{
		data = new RequestData();
	}
	
	@Override
	public boolean build()
	{
		// Gson skips null fields unless configured otherwise, so a null goodName is left out of
		// the JSON entirely.
		return buildSaasApi("goods.info.GetPCUndatedGoods", new Gson().toJson(data),"217731");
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
		public String goodName;
	}
		
	/**
	 * 解析数据类
	 *
	 */
	public static class ResponseData
	{
		public int nostoreSell;
		public SpecificationList specificationList;
		public List<GoodListElement> goodList;
		public String brief;
		public int id;
		public String name;
		
		public ResponseData() {
			specificationList = new SpecificationList();
			goodList = new ArrayList<GoodListElement>();
		}
		
		public static class SpecificationList
		{
			/**
			 * Gson matches JSON keys to field names, so this list is filled from a key named
			 * exactly _1 inside specificationList. A reply without that key keeps the empty list
			 * built below.
			 */
			public List<_1StructElement> _1;
			
			public SpecificationList() {
				_1 = new ArrayList<_1StructElement>();
			}
			
			public static class _1StructElement
			{
				public int specValueId;
				public String specValue;
				public String specName;
				public int specId;
				public int sortVal;
			}
		}
		
		public static class GoodListElement
		{
			public String salePrice;
			public String mktPrice;
			public String isMarket;
			public int freez;
			public int goodId;
			public int store;
			public String windowLocation;
			/**
			 * Gson fills this from a JSON array of strings whose key is spelled exactly as this
			 * field is.
			 */
			public List<String> searchConditon;
			
			public GoodListElement() {
				searchConditon = new ArrayList<String>();
			}
		}
	}
}
