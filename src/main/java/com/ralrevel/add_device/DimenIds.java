/*
 * Holds three integer dimension IDs, fixed once at class initialization.
 */
package com.ralrevel.add_device;

public final class DimenIds {
	public static final int dimenA;
	public static final int dimenB;
	public static final int dimenC;
	
	static {
		// Because these are assigned here rather than in the declarations, the fields are not
		// compile-time constants.
		dimenA=2131165409;
		dimenB=2131165552;
		dimenC=2131165758;
	}
}
