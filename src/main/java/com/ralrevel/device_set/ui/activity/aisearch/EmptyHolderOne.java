/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.ralrevel.device_set.ui.activity.aisearch;

public final class EmptyHolderOne { }
