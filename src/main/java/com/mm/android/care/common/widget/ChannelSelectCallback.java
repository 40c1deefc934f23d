/*
 * Declares an empty final class with no members.
 */
package com.mm.android.care.common.widget;

public final class ChannelSelectCallback {
}
