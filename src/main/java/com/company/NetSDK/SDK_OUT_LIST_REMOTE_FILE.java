/*
 * Output holder for a remote file listing; the count constructor sizes and fills the file array,
 * while the no-argument constructor leaves it null.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * @description CLIENT_ListRemoteFile接口出参
 */
public class SDK_OUT_LIST_REMOTE_FILE implements Serializable {
	/** 返回的文件数量 */
	public int nRetFileCount;
	/** 最大文件数量, pstuFiles的长度 */
    public int nMaxFileCount;
    /** 所有文件的信息数组 */
    public SDK_REMOTE_FILE_INFO[] pstuFiles;
    private static final long serialVersionUID = 1L;

    public SDK_OUT_LIST_REMOTE_FILE() {
        super();
    }

    /**
     * 构造函数
     * @param count		文件数量
     */
	public SDK_OUT_LIST_REMOTE_FILE(int count){
		// A negative count leaves nMaxFileCount at 0 and pstuFiles null; otherwise each slot is
		// pre-filled, so count 3 yields three non-null entries.
		if(count >=0){
			nMaxFileCount = count ;
			pstuFiles = new SDK_REMOTE_FILE_INFO[nMaxFileCount] ;
			for(int ii=0;ii<nMaxFileCount;ii++){
				pstuFiles[ii] = new SDK_REMOTE_FILE_INFO() ;
			}
		}
	}
}
