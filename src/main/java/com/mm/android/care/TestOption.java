package com.mm.android.care;

/**
 * This module's name for com.mm.android.unifiedapimodule.TestOption, which holds the switches.
 */
public class TestOption extends com.mm.android.unifiedapimodule.TestOption {
}
