/*
 * Empty final class with no members or behaviour of its own.
 */
package com.zalletia.frame.ui;

public final class FrameUiPlaceholder {
}
