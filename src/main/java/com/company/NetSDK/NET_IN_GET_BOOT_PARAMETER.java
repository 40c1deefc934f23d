package com.company.NetSDK;

import java.io.Serializable;

/**
 * 获取或设置的开机参数名称 参数 : {@link com.company.NetSDK.FinalVar#CLIENT_GetBootParameter
 * GetBootParameter }，{@link com.company.NetSDK.FinalVar#CLIENT_SetBootParameter SetBootParameter }，
 * {@link com.company.NetSDK.FinalVar#CLIENT_ClearBootParameter ClearBootParameter }
 */
public class NET_IN_GET_BOOT_PARAMETER implements Serializable {
	/**
	 * szNames fits 32 names of 32 bytes each. nNameNum counts the used rows, so it can be at most
	 * 32.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 第一个元素设置为NULL，表示获取所有设置的参数名称，获取或设置时每条最大长度32字节 名称： Moduleoutput ： 模块信号接口， 参数： modname, input, output
	 */
	public byte[][] szNames = new byte[32][32];
	/**
	 * 获取或设置的参数个数
	 */
	public int nNameNum;

}
