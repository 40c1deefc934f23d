/*
 * Declares the empty abstract base type that the popup classes extend.
 */
package com.jaltenia.sdk.widget.popwindow

abstract class BasePopup
