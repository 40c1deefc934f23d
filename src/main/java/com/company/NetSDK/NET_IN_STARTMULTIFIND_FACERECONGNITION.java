/*
 * Input for a multi-channel face search. The two-argument constructor sizes the channel-ID array
 * and the image buffer, and it creates all four nested condition objects, so callers fill fields
 * instead of allocating them.
 */
package com.company.NetSDK;

import java.io.Serializable;

/**
 * 参数 : {@link com.company.NetSDK.FinalVar#CLIENT_StartMultiFindFaceRecognition StartMultiFindFaceRecognition}
 */
public class NET_IN_STARTMULTIFIND_FACERECONGNITION implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**入参查询条件详细结构体*/
	public FACERECOGNITION_PERSON_INFO stPerson;
	
	/**通道个数*/
	public int nChannelCount;
	
	/**通道号,pChannelID[]下标是从0开始*/
	public int[] pChannelID;
	
	/**多个通道号对应的taskID 通过pchannelID[]数组进行索引，支持索引0-127*/
	public int[] nTaskID;
	
	/**taskID个数*/
	public int nTaskIDNum;
	
	/**处理类型*/
	public int nProcessType;
	
	/**请设置为字符串，最大32*/
	public byte[][] szChannelString= new byte[512][32];
	
	/** stPerson 是否有效 */
	public boolean bPersonEnable;
	
	/** 是否使用taskID */
	public boolean bIsUsingTaskID;
	/**   emObjectType  跟查询的对象类型相关枚举NET_EM_FACE_OBJECT_TYPRE*/
	public int emObjectType;
	
	/**buffer缓冲区用来接收人脸图片*/
	public byte[] pBuffer;
	
	/**buffer缓冲区长度*/
	public int nBufferLen;
	
	/**是否需要加密*/
	public boolean bNeedEncrypt;
	
	/**匹配选项*/
	public NET_FACE_MATCH_OPTIONS stMatchOptions;
	/**是否使用过滤条件  true 有效*/
	public boolean bPersonExEnable;
	/**入参查询过滤条件详细结构体*/
	public NET_FACE_FILTER_CONDTION stFilterInfo;
	public FACERECOGNITION_PERSON_INFOEX stPersonInfoEx;
	
	
	public NET_IN_STARTMULTIFIND_FACERECONGNITION(){
		// Passes zero channels and a zero-length buffer, so pChannelID and pBuffer become empty
		// arrays rather than null.
		this(0,0);
	}
	public NET_IN_STARTMULTIFIND_FACERECONGNITION(int count, int len){
		stPerson = new FACERECOGNITION_PERSON_INFO();
		
		// Fixed at 128 entries to cover task indexes 0 to 127 through pChannelID; nTaskIDNum stays
		// 0 until the caller sets it.
		nTaskID = new int[128];
		this.nBufferLen = len;
		pBuffer = new byte[len];
		// Each length field is set from the same argument that sizes its array, so each count
		// starts equal to its array length.
		this.nChannelCount = count;
		pChannelID = new int[count];
		this.stMatchOptions = new NET_FACE_MATCH_OPTIONS();
		this.stFilterInfo = new NET_FACE_FILTER_CONDTION();
		this.stPersonInfoEx = new FACERECOGNITION_PERSON_INFOEX();
	}
	
}
