/*
 * Singleton Item subclass, so its one shared instance can be matched by identity.
 */
package com.zalletia.frame.beans

import com.mm.android.sassmodule.repo.network.Item

object NoMore: Item("", "")
