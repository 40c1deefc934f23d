package com.galtedex.core.ui.timebar

import com.company.NetSDK.NET_TIME

/** The device SDK's date and time structure, as the record timeline names it. */
class NetTime : NET_TIME()
