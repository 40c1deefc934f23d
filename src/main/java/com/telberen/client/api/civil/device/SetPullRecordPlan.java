package com.telberen.client.api.civil.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.CivilApiRequest;
import com.telberen.client.CivilApiResponse;
import com.telberen.client.TelberenResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SetPullRecordPlan extends CivilApiRequest {
	/**
	 * limitTime and upstream are ints and go out as 0 when unset. upstream is sent as a bare
	 * number code such as 8, not a text name.
	 */
	public static class RequestData {
		//设备序列号
		public String deviceId;
		//设备序列号
		//通道号 从0开始
		public String channelId;
		//通道号 从0开始
		//限制查询天数，0表示不限制
		public int limitTime;
		//限制查询天数，0表示不限制
		//拉取分辨率：1：QCIF 2：HALF D1（PAL制） 4：D1(PAL 制） 8：720P 11 ：268CIF 12：640
		public int upstream;
		//拉取分辨率：1：QCIF 2：HALF D1（PAL制） 4：D1(PAL 制） 8：720P 11 ：268CIF 12：640
		public List<RulesElement> rules = new ArrayList<RulesElement>();
		/**
		 * pullTime, beginTime and endTime are strings passed through unchecked. stream and type
		 * are ints, so an unset rule asks for stream 0 and type 0.
		 */
		public static class RulesElement {
			//uuid
			public String period;
			//uuid
			//拉取时间 0：当前时刻;12：下午12点;24：半夜0点
			public String pullTime;
			//拉取时间 0：当前时刻;12：下午12点;24：半夜0点
			//开始日期
			public String beginTime;
			//开始日期
			//结束日期
			public String endTime;
			//结束日期
			//流类型 0：主码流 1：子码流
			public int stream;
			//流类型 0：主码流 1：子码流
			//0、不拉取 1、全天拉取 2、MOTION拉取 包含对延时视频和报警录像的设置
			public int type;
			//0、不拉取 1、全天拉取 2、MOTION拉取 包含对延时视频和报警录像的设置

		}
	}

public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return
				buildCivilApi("civil.device.SetPullRecordPlan",
				new Gson().toJson(data));
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}


	public static class Response extends CivilApiResponse {
		public ResponseData data;

		@Override
		public void parseData(JSONObject json) {
			Gson gson = new Gson();
			try {
				data = gson.fromJson(json.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
	public int _nouse;
	}
}
