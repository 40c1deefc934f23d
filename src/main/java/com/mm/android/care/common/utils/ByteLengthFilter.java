/*
 * Limits typed text to a weighted length of 63 units, where each character costs 2 or 3 units.
 * filter builds the text that the edit would produce and measures it with calculateByteLength. If
 * it fits, the edit is accepted unchanged; otherwise allowPartialInput keeps as many leading
 * characters of the new input as still fit. The two measures differ: calculateByteLength charges 3
 * only for characters in the listed CJK blocks, while allowPartialInput charges 3 for any
 * character above 127.
 */
package com.mm.android.care.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class ByteLengthFilter implements InputFilter {

	/**
	 * 检查是否为汉字
	 * @param c
	 * @return boolean
	 */
	private boolean isChineseChar(char c){
		// Only CJK unified ideographs, compatibility ideographs and CJK symbols/punctuation count
		// as Chinese; every other block costs 2 in calculateByteLength.
		Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
		if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || 
				ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || 
				ub == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION) {
			return true;
		}
		return false;
	}
	
	/**
	 * 计算字符字节长度
	 * @param sequence
	 * @return byteLength
	 */
	private int calculateByteLength(CharSequence sequence) {
		int length = 0;
		for (int i = 0; i < sequence.length(); i++) {
			char c = sequence.charAt(i);
			if(isChineseChar(c)) {
				length += 3;
			} else {
				length += 2;
			}
		}
		return length;
	}
	
	/**
	 * 计算字符加权长度
	 * @param sequence
	 * @return weightedLength
	 */
	private int calculateWeightedLength(CharSequence sequence) {
		int length = 0;
		for (int i = 0; i < sequence.length(); i++) {
			char c = sequence.charAt(i);
			if(c <= 127) {
				length += 2;
			} else {
				length += 3;
			}
		}
		return length;
	}
	
	/**
	 * 部分可输入
	 * @param source
	 * @param destStr
	 * @param dstart
	 * @param dend
	 * @return result
	 */
	private CharSequence allowPartialInput(CharSequence source, String destStr, int dstart, int dend) {
		StringBuilder sb = new StringBuilder();
		int maxLength = 63;
		String preStr = destStr.substring(0, dstart);
		String followStr = destStr.substring(dend);
		// Cost of the text kept around the replaced range, e.g. 30 ASCII characters give 60.
		int dstr = calculateWeightedLength(preStr+followStr);
		
		for(int i=0; i<source.length(); i++) {
			char c = source.charAt(i);
			int currentLength = 2;
			if(c > 127) {
				currentLength = 3;
			}
			// Stops at the first character that would pass 63, so with 60 already used, "ab"
			// yields "a" (62), because "b" would make 64.
			if(maxLength < dstr+currentLength) {
				break;
			}
			sb.append(c);
			dstr += currentLength;
		}
		return sb.toString();
	}
	
	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		// The whole source is measured, not just its start..end slice.
		int maxLength = 63;
		String destStr = dest.toString();
		String sourceStr = source.toString();
		String preStr = destStr.substring(0, dstart) ;
		String followStr = destStr.substring(dend);
		String assemblyText = preStr + sourceStr + followStr;
		int assemblyTextLength = calculateByteLength(assemblyText);
		// Returning null tells the framework to accept the source as typed, e.g. "abc" plus "你好"
		// costs 6+6=12, well under 63.
		if (assemblyTextLength > maxLength) {
			return allowPartialInput(source, destStr, dstart, dend);
		} else {
			return null;
		}
	}

}
