package com.company.NetSDK;

import java.io.Serializable;

/**
 * 参数 :  {@link com.company.NetSDK.FinalVar#CLIENT_GetAccessoryInfo GetAccessoryInfo }，{@link com.company.NetSDK.FinalVar#CLIENT_GetAccessoryInfo GetAccessoryInfo }
 */
public class NET_GET_ACCESSORY_INFO implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * SN 最大32字节
     */
    public byte[][] szSN = new byte[56][32];
    /**
     * 最大支持的配件信息个数
     */
    public int nMaxInfoNum;
    /**
     * 实际支持的配件的个数
     * <p>
     * 若 bFilterValidField 为 TRUE，仅返回有效的配件个数，否则返回配件总个数
     */
    public int nInfoNum;
    /**
     * szSN实际SN个数
     */
    public int nSNNum;
    /**
     * 是否过滤有效字段
     */
    public boolean bFilterValidField;
    /**
     * 配件信息
     */
    public NET_WPAN_ACCESSORY_INFO[] pstuInfo;

    /**
     * @param count 配件信息数量
     */
    public NET_GET_ACCESSORY_INFO(int count) {
        // nMaxInfoNum always matches the length of pstuInfo, so it states the array capacity. A
        // negative count makes the allocation throw NegativeArraySizeException.
        this.nMaxInfoNum = count;
        this.pstuInfo = new NET_WPAN_ACCESSORY_INFO[count];
        // Every slot gets its own object, so no element of pstuInfo is null. With count 0 the
        // array is simply empty.
        for (int i = 0; i < pstuInfo.length; i++) {
            pstuInfo[i] = new NET_WPAN_ACCESSORY_INFO();
        }
    }
}
