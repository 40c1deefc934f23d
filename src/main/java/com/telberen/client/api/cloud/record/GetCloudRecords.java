/*
 * Queries cloud recordings for one device channel within a time range and storage type through
 * cloud.record.GetCloudRecords. build() serializes the string-only request with Gson.
 * Response.parseData turns the reply into a list of RecordsElement, each describing one recording
 * with its id, region, path, times, encryption mode, thumbnail and size.
 */
package com.telberen.client.api.cloud.record;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
* 根据设备号、起止时间及录像类型查询云录像
*/
public class GetCloudRecords extends SaasApiRequest {

	public RequestData data = new RequestData();

	public GetCloudRecords() {
	}

	@Override
	public boolean build() {
		// Every request field is a String. A caller that sets none sends {}, and any null field is
		// left out.
		return this.buildSaasApi("cloud.record.GetCloudRecords", new Gson().toJson(data), "217731");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	// 请求参数
	public static class RequestData {

		// 设备id
		public String deviceId;

		// 通道ID
		public String channelId;

		// 本地录像开始时间（UTC时间）
		public String localBeginTime;

		// 本地录像结束时间（UTC时间）
		public String localEndTime;

		// 云录像存储类型（1：不报警，2：报警，3，全部）
		public String type;

		// 是否需要返回总数 0：不需要 1：需要
		public String need;

		// 查询报警云录像时的排序字段
		public String order;
	}

	// 响应参数
	public static class Response extends SaasApiResponse {

		// 返回信息
		public ResponseData data;

		@Override
		public void parseData(JSONObject data) {
			Gson gson = new Gson();
			try {
				// A reply without a records key keeps the initialized empty list, so once data
				// itself is non-null it can be iterated without a further null check.
				this.data = gson.fromJson(data.toString(), ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {

		// 云录像信息数组
		public List<RecordsElement> records = new ArrayList<RecordsElement>();
		/**
		 * The recordId and region here have the shape expected by
		 * DeleteCloudRecordByRecordIds.RecordsElement and by GenerateRecordUrlById's request,
		 * together with recordPath for the latter.
		 */
		public static class RecordsElement {

			// 云录像id。查询云录像和生成下载地址的时候，作为传递的参数
			public long recordId;

			// 云录像的region，查询云录像的时候获取到的值。
			public String region;

			// 告警原因 0-非告警时间录像、1-预留 （人形告警）、2-预留 （移动告警告警）、3-预留 （声音告警）、4-预留 （触发录像）、5-预留（明光报警）
			public String type;

			// 录像开始时间戳
			public String localBeginTimeStamp;

			// 录像结束时间戳
			public String localEndTimeStamp;

			// 录像路径
			public String recordPath;

			// 设备id
			public String deviceId;

			// 通道ID
			public String channelId;

			// 加密方式，0为不加密（即原始录像），1为加密，2为HED方式
			public int encryptMode;

			// 录像开始时间
			public String localBeginTime;

			// 录像结束时间
			public String localEndTime;

			// 缩略图地址。
			public String thumbUrl;

			// 录像大小
			public long size;
		}
	}
}
