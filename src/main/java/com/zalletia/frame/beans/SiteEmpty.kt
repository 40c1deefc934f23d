/*
 * Defines one shared Item object whose two constructor arguments are empty strings.
 */
package com.zalletia.frame.beans

import com.mm.android.sassmodule.repo.network.Item

object SiteEmpty :Item("","") {

}
