/*
 * Lists paid cloud storage strategies grouped for sale, together with account entries. build sends
 * a placeholder body under strategy.storage.CloudStoragePayStrategyList. The Response fills
 * ResponseData with a list of groups, each holding a list of goods, plus a separate accounts list.
 */
package com.telberen.client.api.strategy.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.TelberenResponse;
import com.telberen.client.SaasApiRequest;
import com.telberen.client.SaasApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 云存储付费策略列表
 *
 */
public class CloudStoragePayStrategyList extends SaasApiRequest {

    /**
     * 请求参数，决定传输字段及可否为空 参数用法：RequestData mRequestData = new RequestData();
     */
    public static class RequestData {

        // Required
        public int _nouse;
    }

    /**
     * Data Response定义，决定解析字段
     */
    public static class ResponseData {

        /**
         * The list is empty by default, so a reply without groupItems gives no groups instead of
         * null.
         */
        public List<GroupItemsElement> groupItems = new ArrayList<>();

        /**
         * isActivity is 1 when the first strategy was bought and 0 when it was not. A missing key
         * also reads as 0, so the two cases look alike. goodNum is copied as sent and is not
         * checked against the size of goodItems.
         */
        public static class GroupItemsElement {

            // Required
            public int groupId;

            /**
             * 是否购买第一个策略(1|是,0|否)
             */
            public int isActivity;

            /**
             * 排序 Required
             */
            public int sortVal;

            /**
             * 组名 Required
             */
            public String groupName;

            /** 策略个数 Required */
            public int goodNum;

            /** 创建时间 Required */
            public String createTime;

            /**
             * These are the goods of one group; the list stays empty when the group has none.
             */
            public List<GoodItemsElement> goodItems = new ArrayList<>();

            /**
             * serviceTime is in months, so 12 means one year. The three prices are doubles, so a
             * price such as 9.9 is held as the nearest binary value and needs rounding before
             * display or an equality check. isAutoRenewal is y when on and n when off.
             */
            public static class GoodItemsElement {

                // Required
                public int remainDay;

                /**
                 * 服务时长(单位:月) Required
                 */
                public int serviceTime;

                /**
                 * 策略id Required
                 */
                public int goodId;

                /**
                 * 策略标签 Required
                 */
                public String labelImg;

                /**
                 * 策略图片 Required
                 */
                public String mainImg;

                /** 市场价 Required */
                public double mktPrice;

                /** 售价 Required */
                public double salePrice;

                /** 策略名 Required */
                public String goodName;

                /** 策略描述 Required */
                public String goodDesc;

                /**
                 * 是否自动续费(on|y,off|n) Required
                 */
                public String isAutoRenewal;

                /** 自动续费时价格 Required */
                public double autoRenewalPrice;

                /** 策略类型<节省型,超清型> Required */
                public String goodTypeId;

                /** 货币 Required */
                public String currency;

                /** 货币符号 Required */
                public String currencySymbol;
            }
        }

        /** 账户信息 Required */
        public List<AccountsElement> accounts = new ArrayList<>();

        /**
         * Each account is copied field by field from the accounts array, and a missing key leaves
         * that String null.
         */
        public static class AccountsElement {

        	/** 
        	 *   账户类型  
        	 */
        	public String accountType;

        	/** 
        	 *  apikey<privekey> 
        	 */
        	public String apiKey;

        	/** 
        	 * 账户账号DevID
        	 */ 
        	public String accountNumber;

        }
    }

    /**
     * Nothing is needed from the caller; the body is {"_nouse":0}.
     */
    public RequestData data = new RequestData();

    @Override
    public boolean build() {
        Gson gson = new Gson();
        // The method string is a fixed literal, so renaming the class does not change the endpoint
        // that is called.
        return super.buildSaasApi("strategy.storage.CloudStoragePayStrategyList", gson.toJson(data), "217731");
    }

    @Override
    public TelberenResponse createResponse() {
        return new Response();
    }

    /**
     * 接口回调响应数据， 无特殊功能不用修改
     */
    public static class Response extends SaasApiResponse {

        public ResponseData data;

        @Override
        public void parseData(JSONObject dataJson) {
            Gson gson = new Gson();
            try {
                // The nested lists are built by Gson through each element class's no-arg
                // constructor, so inner lists also default to empty.
                data = gson.fromJson(dataJson.toString(), ResponseData.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
        }
    }
}
