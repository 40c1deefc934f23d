/*
 * Declares an empty interface with no methods or constants.
 */
package com.talberel.android.localfile.photoview;

public interface PhotoViewListener {
}
