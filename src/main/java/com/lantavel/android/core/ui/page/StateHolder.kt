package com.lantavel.android.core.ui.page

import androidx.lifecycle.ViewModel

/** A page's UI states (the popups' visibility, ...), kept as a view model of the page's scope. */
open class StateHolder : ViewModel()
