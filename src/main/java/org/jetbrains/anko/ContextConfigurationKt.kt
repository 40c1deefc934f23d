package org.jetbrains.anko

import android.content.Context
import android.content.res.Configuration

/**
 * The current configuration.
 */
val Context.configuration: Configuration
    get() = resources.configuration
