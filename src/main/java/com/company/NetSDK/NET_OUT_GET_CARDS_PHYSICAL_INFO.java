/*
 * Result of a card query: 64 card-info slots and a count of how many are filled.
 */
package com.company.NetSDK;

import java.io.Serializable;

public class NET_OUT_GET_CARDS_PHYSICAL_INFO implements Serializable {
	/**
	 * Creates all 64 NET_MATRIX_CARDS_INFO objects so every slot exists. Only the first
	 * nInfosCount entries carry returned data.
	 */
	public NET_OUT_GET_CARDS_PHYSICAL_INFO () {
	      stuInfos = new NET_MATRIX_CARDS_INFO[64];
	      for (int i = 0; i < 64; i++) {
	          stuInfos[i] = new NET_MATRIX_CARDS_INFO();
	      }
	  }
	  /** 返回的板卡信息数量 */
	  public int nInfosCount;
	  /** 返回的板卡信息数组 */
	  public NET_MATRIX_CARDS_INFO[] stuInfos;
    private static final long serialVersionUID = 1L;
}
