/*
 * Wraps one native MediaConvert object, addressed by a handle that is created in the constructor
 * and released in finalize when the wrapper is garbage-collected. Each method forwards its
 * arguments plus that handle to MediaConvert. File-to-file conversion runs through startConvert or
 * startConvertWithCustomRate. A real-time conversion is started with startConvertReal, fed by the
 * putData variants and ended with stopConvert. The output format is passed as the integer code of
 * an LCOpenSDK_ConvertType.
 */
package com.open.opensdk;

import com.open.common.convert.MediaConvert;

public class LCOpenSDK_Convert {
	public static final String TAG = "LCOpenSDK_Convert";
	
	/**
	 * Native object handle; it is freed only in finalize, so it stays usable for the wrapper's
	 * whole life.
	 */
	private long mHandle = 0;
	private int mIndex				= -1;
	
	public LCOpenSDK_Convert() {
		mHandle = MediaConvert.createObject();
	}
	
	@Override
	protected void finalize() throws Throwable{
		super.finalize();
		MediaConvert.destroyObject(mHandle);
	}

	public int getIndex() {
		return mIndex;
	}
		
	public int getRemainEncodeData() {
		return MediaConvert.getRemainEncodeData(mHandle);
	}

	public int putData(byte[] bData, int nDataLen) {
		return MediaConvert.putData(bData, nDataLen, mHandle);
	}
		
	public int putDataEx(byte[] bData, int nDataLen, String szTime) {
		return MediaConvert.putDataEx(bData, nDataLen, szTime, mHandle);
	}
	
	public int putDataWithFramerate(byte[] bData, int nDataLen, int nFrameRate) {
		return MediaConvert.putDataWithFramerate(bData, nDataLen, nFrameRate, mHandle);
	}
		
	public int putDataWithOsdOpt(byte[] bData, int nDataLen, LCOpenSDK_ConvertOsdInfo osd) {
		return MediaConvert.putDataWithOsdOpt(bData, nDataLen, osd, mHandle);
	}
	
	/**
	 * The index is kept on the Java side for getIndex and also pushed to the native object.
	 */
	public void setIndex(int nIndex) {
		mIndex = nIndex;
		
		MediaConvert.setIndex(mIndex, mHandle);
	}
	
	public void setListener(LCOpenSDK_ConvertListener listener) {
		MediaConvert.setListener(listener, mHandle);
	}
	
	public int startConvert(String szSrcFile, String szDstFile, LCOpenSDK_ConvertType convertType) {
		return MediaConvert.startConvert(szSrcFile, szDstFile, convertType.getConvertType(), mHandle);
	}
	
	public int startConvertReal(String szDstFile, LCOpenSDK_ConvertType convertType, final int nRate) {
		// Without a source argument, the native call receives the literal source name UNKNOWN.
		return MediaConvert.startConvertReal(convertType.getConvertType(), 
											 szDstFile, nRate, "UNKNOWN", mHandle);
	}
	
	public int startConvertReal(String szDstFile, LCOpenSDK_ConvertType convertType, final int nRate, String szSource) {
		return MediaConvert.startConvertReal(convertType.getConvertType(), 
											 szDstFile, nRate, szSource, mHandle);
	}
	
	public int startConvertWithCustomRate(String szSrcFile, String szDstFile, 
								   		  LCOpenSDK_ConvertType convertType, int nRate) {
		return MediaConvert.startConvertWithCustomRate(szSrcFile, szDstFile, 
													   convertType.getConvertType(), nRate, mHandle);
	}

	public int stopConvert() {
		return MediaConvert.stopConvert(mHandle);
	}
}
