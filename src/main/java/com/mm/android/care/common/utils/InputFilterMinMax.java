/*
 * Filters typing in an Android text field: each edit is applied to the current text and kept only
 * if the result parses as a float within the bounds, with a cap on digits after the dot.
 */
package com.mm.android.care.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {
	
	private float min, max;
	private int dot_num;
	
	public InputFilterMinMax(float min, float max, int dot_num) {
		this.min = min;
		this.max = max;
		this.dot_num = dot_num;
	}

	public InputFilterMinMax(String min, String max) {
		this.min = Float.valueOf(min);
		this.max = Float.valueOf(max);
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		try {
			// A dot typed into empty text is replaced by "0."; a dot anywhere else goes on to the
			// range check.
			if(source.equals("."))
			{
				if(dest.toString().length() == 0)
					return "0.";
			}
			else
			{
				if(dest.toString().contains("."))
				{
					int int_of_diff = dest.toString().indexOf(".");
					String substring_s = dest.toString().substring(int_of_diff);
					// Rejects new characters once the text after the dot already holds dot_num
					// digits, e.g. dot_num 2 and "3.14".
					if(substring_s.length() == (dot_num + 1))
					{
						return "";
					}
				}
			}
			
			// The candidate is the old text with the new text placed at dstart..dend.
			float input = Float.valueOf(dest.toString().substring(0, dstart)
					+ source.subSequence(start, end) + dest.toString().substring(dend));
			
			// Null keeps the edit as typed; "" drops the inserted text, and a failed parse also
			// ends there.
			if (isInRange(min, max, input))
				return null;
			
		} catch (Exception ignore) {
			
		}
		
		return "";
	}
	
	private boolean isInRange(float a, float b, float c){
		// Inclusive check that accepts the two bounds in either order.
		return b > a ? c >= a && c <= b : c >= b && c <= a;
	}

}
