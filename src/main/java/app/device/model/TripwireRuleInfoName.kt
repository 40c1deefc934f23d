package app.device.model

import app.alarm.model.TripwireRuleInfoModel

/** The tripwire rule model under the name that the boundary tool imports from this package. */
typealias TripwireRuleInfo = TripwireRuleInfoModel
