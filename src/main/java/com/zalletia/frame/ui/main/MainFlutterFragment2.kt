/*
 * A second main-screen fragment that adds nothing to FlutterUrlFragment.
 */
package com.zalletia.frame.ui.main

import com.zalletia.frame.ui.base.FlutterUrlFragment

class MainFlutterFragment2 : FlutterUrlFragment()
