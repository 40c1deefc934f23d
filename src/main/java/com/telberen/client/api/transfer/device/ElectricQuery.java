/*
 * Reads charging and standby currents for a list of channels: the caller adds channel numbers to
 * content.channels, build() serializes data for buildSaasApi, and parseData turns the reply's
 * electricitys array into ElectricitysElement objects.
 */
package com.telberen.client.api.transfer.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ElectricQuery extends SaasApiRequest {
	//请求类
	public static class RequestData {
		//请求URL
		public final String url = "/device/access/device/electric";
		public String deviceId;

		//数据具体实现
		public static class Content {
			/**
			 * Starts empty and is sent as an empty JSON array if nothing is added.
			 */
			public List<Integer> channels = new ArrayList<>(); // 通道列表
		} 
	    
	    public Content content = new Content();	
	}
	
	public RequestData data = new RequestData();
	
	@Override
	public boolean build() { 
		return buildSaasApi("transfer.device.ElectricQuery", new Gson().toJson(data), "217731");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}
	
	//响应类
	public static class ResponseData {
		public List<ElectricitysElement> electricitys = new ArrayList<>(); // ElectricitysElement电压电流信息内容
		
		public static class ElectricitysElement {
			public int channelId; // CamName名称对应通道ID
			public String type; // 充电类型,NC:正常充电, NB=IDC1:断电可报警, NB=IDC2:断电可报警重启,NB=IDC3:断电可开启待机休眠,NB=IDC4: 断电可开启待机休眠并报警
			/**
			 * Current values are raw ints, so callers must treat -1 as missing before comparing or
			 * summing, e.g. 120 mA plus a missing -1 would read as 119.
			 */
			public int electric; // 充电电流,-1未检测到,单位mA
			public int litElec; // 小负载电流,-1未检测到,当达到设置的低待机时，待机充电电流出现大于0的电值，代表此处设备异常断路,单位mA
			public int alkElec; // 老化测试高待机电流,-1未检测到,单位mA
		} 
	    
	}
	
	public static class Response extends SaasApiResponse {
		public ResponseData data;
		
		@Override
		public void parseData(JSONObject jdata) {
			Gson gson = new Gson();
			try {
				// The whole reply object is re-serialized with toString and rebound by Gson; a
				// failure only prints a trace and leaves data unset.
				data = gson.fromJson(jdata.toString(), ResponseData.class);
			} catch(JsonParseException e) {
				e.printStackTrace();
			}
		}
	}
}
