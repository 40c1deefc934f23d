/*
 * Requests one page of records through "dclouduser.abnormal.AbnormalList". build serializes the
 * paging and account fields in data, and the Response from createResponse decodes a page header
 * plus a list of PageDataElement rows. currentPage, pageSize, totalPage and totalRows describe the
 * page, and pageData holds its rows.
 */
package com.telberen.client.api.dclouduser.abnormal;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*
 * 异常告警详情列表获取接口
 */

public class AbnormalList extends SaasApiRequest {
	public RequestData data = new RequestData();

	@Override
	public boolean build() {
		return this.buildSaasApi("dclouduser.abnormal.AbnormalList", new Gson().toJson(data), "220452");
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class Response extends SaasApiResponse {
		public ResponseData data;

		public Response() {
			super();
		}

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
		public int currentPage;
		public int pageSize;
		public int totalPage;
		public int totalRows;
		public List<PageDataElement> pageData;

		public ResponseData() {
			super();
			// Gson calls this no-argument constructor first, so a reply with no pageData key
			// leaves an empty list rather than null.
			pageData = new ArrayList<AbnormalList.ResponseData.PageDataElement>();
		}

		/**
		 * Holds the fields of AbnormalDetails.ResponseData except abnormalTypeInfo,
		 * exceptionTypeStr, handleTime and proposeInfo.
		 */
		public static class PageDataElement {
			public String abnormalBeginTime;
			public String abnormalHandleTime;
			public String abnormalType;
			public String appraise;
			public int companyId;
			public long createTime;
			public String createUser;
			public String devSource;
			public String deviceId;
			public String deviceName;
			public String deviceType;
			public long dmssTime;
			public String exceptionType;
			public String handleUser;
			public String handlingTime;
			public int id;
			public String isCheck;
			public String propose;
			public String solved;
			public String source;
			public long updateTime;
			public String updateUser;
			public String userAccount;
			public String userName;

			public PageDataElement() {
				super();
			}
		}
	}

	public static class RequestData {
		/**
		 * Both paging values are Strings, so they go out as JSON strings, not numbers.
		 */
		public String pageNum;
		public String pageSize;
		public String userAccount;

		public RequestData() {
			super();
		}
	}
}
