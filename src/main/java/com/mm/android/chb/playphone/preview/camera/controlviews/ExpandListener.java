/*
 * Callback that receives one flag saying whether something is now expanded.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews;

public interface ExpandListener {
	void onExpand(boolean isExpanded);
}
