/*
 * Empty class that carries only the @BindingBuildInfo annotation for the data binding build step.
 */
package com.zalletia.app;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
